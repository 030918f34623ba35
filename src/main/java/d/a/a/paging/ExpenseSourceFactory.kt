package d.a.a.paging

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
     * These outlive each DataSource. Every newly created source is added as one more input.
     */
    val failure = MediatorLiveData<RequestFailure>()
    val isEmpty = MediatorLiveData<Boolean>()
    val isLoading = MediatorLiveData<Boolean>()

    /**
     * Paging may call create() off the main thread, and addSource must run on it, so the wiring is
     * posted to the main handler.
     */
    override fun create(): DataSource<Int, Expense> {
        val dataSource = ExpenseDataSource(requestData, apiService)
        executor.handler.post {
            failure.addSource(dataSource.failure) { failure.value = it }
            isEmpty.addSource(dataSource.empty) { isEmpty.value = it }
            isLoading.addSource(dataSource.loading) { isLoading.value = it }
        }
        return dataSource
    }

}
