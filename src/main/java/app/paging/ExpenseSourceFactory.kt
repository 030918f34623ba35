package app.paging

import androidx.lifecycle.MediatorLiveData
import androidx.paging.DataSource
import app.expense.model.DateRangeQuery
import app.expense.model.Expense
import app.network.ApiService

class ExpenseSourceFactory(
    private val requestData: DateRangeQuery,
    private val executor: MainThreadExecutor,
    private val apiService: ApiService) : DataSource.Factory<Int, Expense>() {

    /**
     * These outlive each DataSource. Each newly created source replaces the one before as input.
     */
    val failure = MediatorLiveData<RequestFailure>()
    val isEmpty = MediatorLiveData<Boolean>()
    val isLoading = MediatorLiveData<Boolean>()

    /** The source wired last; the next one created takes its place in the mediators. */
    private var source: ExpenseDataSource? = null

    /**
     * Paging may call create() off the main thread, and addSource must run on it, so the wiring is
     * posted to the main handler.
     */
    override fun create(): DataSource<Int, Expense> {
        val dataSource = ExpenseDataSource(requestData, apiService)
        executor.handler.post {
            source?.let { failure.removeSource(it.failure); isEmpty.removeSource(it.empty); isLoading.removeSource(it.loading) }
            source = dataSource
            failure.addSource(dataSource.failure) { failure.value = it }
            isEmpty.addSource(dataSource.empty) { isEmpty.value = it }
            isLoading.addSource(dataSource.loading) { isLoading.value = it }
        }
        return dataSource
    }

}
