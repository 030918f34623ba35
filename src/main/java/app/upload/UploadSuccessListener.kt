package app.upload

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.storage.UploadTask
import app.model.UploadStatus

/**
 * Publishes a SUCCESS status, with progress 100, for filename to the repository when the task
 * completes successfully; a failed or cancelled upload leaves its error status.
 */
class UploadSuccessListener(val repository: UploadRepository, val filename: String) : OnCompleteListener<UploadTask.TaskSnapshot> {
    override fun onComplete(task: Task<UploadTask.TaskSnapshot>) {
        // Upload task completed
        if (task.isSuccessful) repository.result.value = UploadStatus.success(filename)
    }

}
