/*
 * Publishes each upload snapshot as a LOADING status with its percentage on the repository's
 * result.
 */
package app.upload

import com.google.firebase.storage.OnProgressListener
import com.google.firebase.storage.UploadTask
import app.model.UploadStatus

class UploadProgressListener(val repository: UploadRepository, val filename: String) : OnProgressListener<UploadTask.TaskSnapshot> {
    override fun onProgress(taskSnapshot: UploadTask.TaskSnapshot) {
        // For example, 512 of 2048 bytes gives 25.0; toInt then drops any fraction.
        val progress = (100.0 * taskSnapshot.bytesTransferred) / taskSnapshot.totalByteCount
        repository.result.value = UploadStatus.progress(progress.toInt(), filename)
    }

}
