/*
 * Loads currency search results for one fixed search text into the paging library, twenty per
 * page, starting at page 0. Each request is enqueued with a ResponseCallback, which returns
 * successful pages to the lambdas here and writes errors into failure. empty tells whether the
 * first page had results. Only forward paging is done, and new text needs a new source.
 */
package app.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import androidx.paging.PageKeyedDataSource.LoadCallback
import androidx.paging.PageKeyedDataSource.LoadInitialCallback
import androidx.paging.PageKeyedDataSource.LoadInitialParams
import androidx.paging.PageKeyedDataSource.LoadParams
import app.expense.model.Currency
import app.network.ApiService

class SearchDataSource(
    private val searchText: String,
    private val apiService: ApiService) : PageKeyedDataSource<Int, Currency>() {

    val failure = MutableLiveData<RequestFailure>()
    val empty = MutableLiveData<Boolean>()

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Currency>) {
        apiService.searchCurrencies(searchText, 0, 20)
            .enqueue(ResponseCallback(this, retry = { loadInitial(params, callback) }) {
                currencies, count ->
                if (currencies.isNotEmpty()) {
                    empty.value = false
                    callback.onResult(currencies, 0, count.toInt(), null, 1)
                } else {
                    empty.value = true
                }
            })
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Currency>) {
        apiService.searchCurrencies(searchText, params.key, 20)
            .enqueue(ResponseCallback(this, retry = { loadAfter(params, callback) }) {
                currencies, _ ->
                val key = if (currencies.isNotEmpty()) params.key + 1 else null
                callback.onResult(currencies, key)
            })
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Currency>) {}
}
