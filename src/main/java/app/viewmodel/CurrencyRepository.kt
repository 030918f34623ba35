/*
 * Holds the API service plus LiveData for request failures and loading state, which observers
 * write to.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.network.ApiService
import app.paging.RequestFailure

class CurrencyRepository(var apiService: ApiService) {
    var failure = MutableLiveData<RequestFailure>()
    var loading = MutableLiveData<Boolean>()
}
