/*
 * When an upload is cancelled, logs it to Crashlytics and Logcat and publishes an ERROR status for
 * the file on the repository's shared result.
 */
package app.upload

import com.google.android.gms.tasks.OnCanceledListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.model.UploadStatus
import timber.log.Timber

class UploadCancelListener(val repository: UploadRepository, val filename: String) : OnCanceledListener {
    override fun onCanceled() {
        FirebaseCrashlytics.getInstance().log("Image upload was cancelled, $filename")
        Timber.d("Image upload was cancelled, $filename")
        repository.result.value = UploadStatus.error(filename, Exception("Image upload was cancelled"))
    }

}
