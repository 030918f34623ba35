/*
 * Compresses an image file to WebP at quality 30 with the Compressor library.
 */
package app.session

import android.content.Context
import android.graphics.Bitmap
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.default
import java.io.File

class ImageCompressor {

    /**
     * A null context throws NullPointerException before compression starts.
     */
    suspend fun compressImage(
        context: Context?,
        imageFile: File,
    ): File = Compressor.compress(
        context!!,
        imageFile
    ) {
        default(format = Bitmap.CompressFormat.WEBP, quality = 30)
    }
}
