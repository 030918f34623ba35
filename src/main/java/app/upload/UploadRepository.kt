package app.upload

import androidx.lifecycle.MutableLiveData
import app.model.UploadStatus
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.ktx.storage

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
}
