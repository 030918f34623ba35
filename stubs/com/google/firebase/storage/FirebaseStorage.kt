// Stand-in for Firebase Storage (not served here): a small working replacement that keeps each
// uploaded file's bytes under the app's files dir, in storage/<path>, and reports the upload's
// progress, success, failure or cancellation to the listeners attached to its UploadTask.
package com.google.firebase.storage

import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.FirebaseApp
import java.io.File
import kotlin.concurrent.thread

class FirebaseStorage private constructor(app: FirebaseApp) {
    val reference = StorageReference(File(app.context.filesDir, "storage"))

    companion object {
        @JvmStatic
        fun getInstance() = FirebaseStorage(FirebaseApp.getInstance())
    }
}

data class StorageReference internal constructor(internal val file: File) {
    fun child(path: String) = StorageReference(File(file, path))

    fun putFile(uri: Uri) = UploadTask(uri, file)
}

fun interface OnProgressListener<ProgressT> {
    fun onProgress(snapshot: ProgressT)
}

/** Copies the file on its own thread; every listener is called on the main thread. */
class UploadTask internal constructor(source: Uri, target: File) {
    class TaskSnapshot internal constructor(val bytesTransferred: Long, val totalByteCount: Long)

    private val completion = TaskCompletionSource<TaskSnapshot>()
    private val progressListeners = mutableListOf<OnProgressListener<TaskSnapshot>>()
    private val mainThread = Handler(Looper.getMainLooper())

    init {
        val resolver = FirebaseApp.getInstance().context.contentResolver
        thread {
            try {
                val bytes = resolver.openInputStream(source)!!.use { it.readBytes() }
                target.parentFile!!.mkdirs()
                target.outputStream().use { out ->
                    for (start in bytes.indices step CHUNK) {
                        val end = minOf(start + CHUNK, bytes.size)
                        out.write(bytes, start, end - start)
                        val snapshot = TaskSnapshot(end.toLong(), bytes.size.toLong())
                        mainThread.post { progressListeners.forEach { it.onProgress(snapshot) } }
                    }
                }
                completion.setResult(TaskSnapshot(bytes.size.toLong(), bytes.size.toLong()))
            } catch (e: Exception) {
                completion.setException(e)
            }
        }
    }

    fun addOnProgressListener(listener: OnProgressListener<TaskSnapshot>) = apply { progressListeners += listener }

    fun addOnCompleteListener(listener: OnCompleteListener<TaskSnapshot>) =
        apply { completion.task.addOnCompleteListener(listener) }

    fun addOnFailureListener(listener: OnFailureListener) = apply { completion.task.addOnFailureListener(listener) }

    /**
     * Nothing here can cancel an upload, so this listener is never called, unlike Firebase, whose
     * UploadTask can be cancelled.
     */
    fun addOnCanceledListener(listener: OnCanceledListener) = apply { completion.task.addOnCanceledListener(listener) }

    private companion object {
        const val CHUNK = 8192
    }
}
