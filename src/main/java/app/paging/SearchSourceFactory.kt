/*
 * Creates a SearchDataSource for one search text and exposes its failure and empty values through
 * mediators that stay in place as sources are replaced. The rewiring is posted to the main thread,
 * where the previous source is detached before the new one is attached, so observers follow only
 * the newest source.
 */
package app.paging

import androidx.lifecycle.MediatorLiveData
import androidx.paging.DataSource
import app.expense.model.Currency
import app.network.ApiService

class SearchSourceFactory(
    private val searchText: String,
    private val executor: MainThreadExecutor,
    private val apiService: ApiService) : DataSource.Factory<Int, Currency>() {

    val failure = MediatorLiveData<RequestFailure>()
    val empty = MediatorLiveData<Boolean>()

    /** The source wired last; the next one created takes its place in the mediators. */
    private var source: SearchDataSource? = null

    override fun create(): DataSource<Int, Currency> {
        val dataSource = SearchDataSource(searchText, apiService)
        executor.handler.post {
            source?.let { failure.removeSource(it.failure); empty.removeSource(it.empty) }
            source = dataSource
            failure.addSource(dataSource.failure) { failure.value = it }
            empty.addSource(dataSource.empty) { empty.value = it }
        }
        return dataSource
    }
}
