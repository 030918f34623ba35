package app.upload

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.model.UploadStatus
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.ktx.storage
import java.io.File

/**
 * Repository class for image uploading to firebase
 */
class UploadRepository {

    // Firebase storage reference
    val storageReference = Firebase.storage.reference
    /**
     * Writers assign value, so they must run on the main thread.
     */
    var result = MutableLiveData<UploadStatus>()

    /**
     * Puts file at folder/filename in storage. The returned result is LOADING at once, then
     * carries the upload's progress and its success or error.
     */
    fun uploadImage(file: File, folder: String): LiveData<UploadStatus> {
        val filename = file.name
        result.value = UploadStatus.loading(filename)
        storageReference.child(folder).child(filename).putFile(Uri.fromFile(file))
            .addOnProgressListener(UploadProgressListener(this, filename))
            .addOnCompleteListener(UploadSuccessListener(this, filename))
            .addOnFailureListener(UploadFailureListener(this, filename))
            .addOnCanceledListener(UploadCancelListener(this, filename))
        return result
    }
}
