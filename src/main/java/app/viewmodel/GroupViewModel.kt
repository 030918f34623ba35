package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.data.source.RemoteDataMarker
import app.network.ApiService
import d.a.a.paging.RequestFailure

/**
 * `dao` is a plain constructor parameter and is not kept as a property.
 */
class GroupViewModel(var apiService: ApiService, dao: RemoteDataMarker){
    var expensesLiveData = MutableLiveData<RequestFailure>()
    var successLiveData = MutableLiveData<Boolean>()
    var errorLiveData = MutableLiveData<Boolean>()
}
