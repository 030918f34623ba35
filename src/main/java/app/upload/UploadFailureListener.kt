/*
 * On upload failure, logs the file name and records the exception in Crashlytics, then publishes
 * an ERROR status with the exception's message on the repository's result.
 */
package app.upload

import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.model.UploadStatus

class UploadFailureListener(val repository: UploadRepository, val filename: String) : OnFailureListener {
    override fun onFailure(e: Exception) {
        // failed to upload the image
        FirebaseCrashlytics.getInstance().log("Image upload failed: $filename")
        FirebaseCrashlytics.getInstance().recordException(e)
        repository.result.value = UploadStatus.error(filename, e)
    }

}
