/*
 * A dialog fragment base that gets an image from the camera or from a content picker, compresses
 * it, and passes the compressed file to a callback. startCameraOrRequestPermission checks the
 * camera permission, and on a denial it retries from onRequestPermissionsResult.
 * dispatchCameraIntent then creates a target file through createImageFile, which stores its path
 * in currentPhotoPath, and starts the capture activity. handleImageResult takes an activity
 * result, picks its branch from the request code, and in the camera branch reads the photo at the
 * given filePath. loadedFileNames is shared by both branches to count repeated names.
 */
package app.home.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.coroutineScope
import app.di.Injectable
import app.session.ImageCompressor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

open class ImagePickerFragment : DialogFragment(), Injectable {

    /**
     * Empty until createImageFile runs. From then on it holds the absolute path of the most
     * recently created capture file, which dispatchCameraIntent returns.
     */
    var currentPhotoPath: String = String()
    /**
     * Grows by one entry per processed image and keeps duplicates, so the count of a name tells
     * how many times it has already been loaded by this instance.
     */
    val loadedFileNames = mutableListOf<String>()

    /**
     * Hook that does nothing by default. onDestroyView calls it after the superclass has torn down
     * the view.
     */
    open fun clearViews() {}

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    /**
     * Copies the picked image (or takes the captured one), compresses it and
     * hands the compressed file to [onFileReady].
     */
    fun handleImageResult(
            data: Intent?,
            requestCode: Int,
            tag: String?,
            filePath: String,
            onFileReady: (File) -> Unit
    ) {
        var myBitmap: Bitmap? = null
        var originalFileName = UUID.randomUUID().toString() + ".jpeg"

        val compressor = ImageCompressor()

        if (requestCode == REQUEST_IMAGE_GET) {
            data?.data?.let { uri ->
                originalFileName = File(uri.toString()).name
                // The extension is the MIME subtype, e.g. image/png gives png. The same value is
                // also passed as the temp file suffix below.
                var fileExtension = context?.contentResolver?.getType(uri)?.split("/")?.get(1)

                if (!originalFileName.contains(".")) {
                    // Only the subtype fake is swapped for jpeg. Any other value is kept, so 42
                    // with image/png becomes 42.png.
                    fileExtension = if (fileExtension != "fake") fileExtension else "jpeg"
                    originalFileName = File(uri.toString()).name + "." + fileExtension
                }

                // Tied to the fragment lifecycle, so the copy and the callback are cancelled once
                // it is destroyed.
                // The copy and compression run off the main thread; the callback runs on it. A uri
                // that cannot be opened, or a detached fragment, picks nothing.
                lifecycle.coroutineScope.launch(Dispatchers.IO) {
                    val inputStream = context?.contentResolver?.openInputStream(uri) ?: return@launch
                    // The temp name is the prefix, random digits, then the suffix with no dot
                    // added, e.g. 42.png…png, in the default temp directory.
                    val file = File.createTempFile(originalFileName, fileExtension)
                    inputStream!!.use { input ->
                        FileOutputStream(file).use { output ->
                            val buffer =
                                    ByteArray(4 * 1024) // buffer size
                            // read returns -1 at end of stream. Writing only byteCount bytes keeps
                            // the last, partly filled buffer from adding stale bytes.
                            while (true) {
                                val byteCount = input.read(buffer)
                                if (byteCount < 0) break
                                output.write(buffer, 0, byteCount)
                            }
                            output.flush()
                        }
                    }

                    // The compressor's returned file, not the raw copy, is what gets decoded and
                    // handed to onFileReady.
                    val compressedFile: File = compressor.compressImage(context, file)

                    myBitmap = BitmapFactory.decodeFile(compressedFile.path)

                    var addString = ""
                    var newName = ""

                    // This counts earlier loads of the same name before the current one is added.
                    // After 42.png has been loaded twice, a third load gives 2 and splits into 42
                    // and png.
                    val totalFiles =
                            loadedFileNames.filter { name1 -> name1 == originalFileName }.size

                    if (totalFiles > 1) {
                        newName = originalFileName.split(".")[0]
                        addString = originalFileName.split(".")[1]
                    } else {
                        newName = originalFileName
                    }

                    // It is added after counting, so the count above never includes the current
                    // load.
                    loadedFileNames.add(originalFileName)

                    withContext(Dispatchers.Main) { onFileReady(compressedFile) }
                }
            }
        } else if (requestCode == REQUEST_IMAGE_CAPTURE) {
            // With no attached context the camera result is dropped and onFileReady is not called.
            context?.let {
                // This uses the same authority as dispatchCameraIntent, so the uri here names the
                // file the camera wrote to.
                val uri = FileProvider
                        .getUriForFile(
                                it,
                                it.packageName + ".fileprovider",
                                File(filePath)
                        )
                originalFileName = File(uri.toString()).name

                val fileExtension = (it.contentResolver?.getType(uri))
                        ?.split("/")
                        ?.get(1)

                if (!originalFileName.contains(".")) {
                    originalFileName = File(uri.toString()).name + "." + (if (fileExtension != "fake") fileExtension else "jpeg")
                }

                GlobalScope.launch(Dispatchers.Main) {
                    // No copy step is needed here, since the camera already wrote the photo to
                    // filePath through EXTRA_OUTPUT.
                    val file: File = compressor.compressImage(it, File(filePath))

                    myBitmap = BitmapFactory.decodeFile(file.path)

                    var addString = ""
                    var newName = ""

                    val totalFiles =
                            loadedFileNames.filter { name1 -> name1 == originalFileName }.size

                    if (totalFiles > 1) {
                        newName = originalFileName.split(".")[0]
                        addString = originalFileName.split(".")[1]
                    } else {
                        newName = originalFileName
                    }

                    loadedFileNames.add(originalFileName)

                    // The coroutine already runs on the main thread, so the callback is called
                    // directly.
                    onFileReady(file)
                }
            }
        }
    }

    /**
     * Returns currentPhotoPath. It changes only when createImageFile succeeds, so if no camera app
     * resolves or file creation fails, nothing starts and the previous path, possibly empty, comes
     * back.
     */
    fun dispatchCameraIntent(
            intentString: String,
            requestCode: Int
    ): String {

        context?.let { ctx ->

            Intent(intentString).also { takePictureIntent ->

                // Ensure that there's a camera activity to handle the intent
                takePictureIntent.resolveActivity(ctx.packageManager)?.also {

                    // Create the File where the photo should go
                    val photoFile: File? = try {
                        // Called for its side effect as well: it stores the new file's path before
                        // the capture activity starts.
                        createImageFile()
                    } catch (ex: IOException) {
                        // Error occurred while creating the File
                        null
                    }
                    // Continue only if the File was successfully created
                    photoFile?.also {

                        val photoURI: Uri = FileProvider.getUriForFile(
                                ctx,
                                ctx.packageName + ".fileprovider",
                                it
                        )
                        // The camera writes the full image to this uri, so the result is read from
                        // the file path rather than from the returned Intent.
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)

                        startActivityForResult(takePictureIntent, requestCode)
                    }
                }
            }
        }

        return currentPhotoPath
    }

    @Throws(IOException::class)
    fun createImageFile(): File {
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        // This can be null. createTempFile then falls back to the default temp directory.
        val storageDir: File? = context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // The name looks like JPEG_<yyyyMMdd_HHmmss>_<random digits>.jpg.
        return File.createTempFile(
                "JPEG_${timeStamp}_", /* prefix */
                ".jpg", /* suffix */
                storageDir /* directory */
        ).apply {
            // Remember the path of the new file
            currentPhotoPath = absolutePath
        }
    }

    fun startCameraOrRequestPermission() {
        context?.let {
            // When permission is missing, the request's answer arrives in
            // onRequestPermissionsResult, which calls back here.
            if (ContextCompat.checkSelfPermission(it, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                // This stores the same path that createImageFile already stored, or keeps the old
                // one if nothing started.
                currentPhotoPath = dispatchCameraIntent(MediaStore.ACTION_IMAGE_CAPTURE, REQUEST_IMAGE_CAPTURE)
            } else {
                requestPermissions(arrayOf(Manifest.permission.CAMERA), PERMISSION_CAMERA_REQUEST)
            }
        }
    }

    fun pickImageFromGallery() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        // The result returns with REQUEST_IMAGE_GET, which selects the gallery branch of
        // handleImageResult.
        startActivityForResult(Intent.createChooser(intent, "Select Image"), REQUEST_IMAGE_GET)
    }

    fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only the first result is checked, since only CAMERA is requested. On a grant the method
        // re-enters and now dispatches the camera. A denial does nothing.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCameraOrRequestPermission()
        }
    }

    /**
     * REQUEST_IMAGE_GET and PERMISSION_CAMERA_REQUEST share the value 1, but they reach different
     * callbacks: activity results and permission results.
     */
    companion object {
        const val REQUEST_IMAGE_CAPTURE = 2
        const val REQUEST_IMAGE_GET = 1
        const val PERMISSION_CAMERA_REQUEST = 1
    }
}
