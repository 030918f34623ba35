/*
 * Extends ExpenseRepository with LiveData for group failure state, loading visibility and
 * empty-list visibility; GroupStateObserver writes the state field.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.data.source.RemoteDataMarker
import app.network.ApiService
import app.paging.RequestFailure

class GroupRepository(apiService: ApiService, dao: RemoteDataMarker) : ExpenseRepository(apiService) {
    var state = MutableLiveData<RequestFailure>()
    var loadingVisibility = MutableLiveData<Boolean>()
    var emptyVisibility = MutableLiveData<Boolean>()
}
