package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.model.UploadStatus
import app.network.ApiService

class SyncViewModel(var apiService: ApiService) {
    /**
     * Nothing can observe these holders after the constructor returns.
     */
    init {
        // Live data holders are constructed without being kept
        MutableLiveData<UploadStatus>()
        MutableLiveData<Boolean>()
    }
}
