/*
 * Pages a user's or group's expenses from ApiService into the paging library, twenty per page,
 * counting from page 0 upward. Both load methods go through fetchPage, which picks the endpoint
 * from the DateRangeQuery, enqueues the call and hands a successful page and its total count to a
 * lambda supplied by the caller. failure, empty and loading are LiveData for a factory to forward:
 * loading goes true when the first load starts and false once a reply or error arrives.
 */
package app.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import androidx.paging.PageKeyedDataSource.LoadCallback
import androidx.paging.PageKeyedDataSource.LoadInitialCallback
import androidx.paging.PageKeyedDataSource.LoadInitialParams
import androidx.paging.PageKeyedDataSource.LoadParams
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.expense.model.DateRangeQuery
import app.expense.model.Expense
import app.model.PagedResponse
import app.network.ApiService

class ExpenseDataSource(
    private val requestData: DateRangeQuery,
    private val apiService: ApiService) : PageKeyedDataSource<Int, Expense>() {

    val failure = MutableLiveData<RequestFailure>()
    val empty = MutableLiveData<Boolean>()
    val loading = MutableLiveData<Boolean>()

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Expense>) {
        loading.postValue(true)
        fetchPage(0,
            onSuccess = {
                expenses, count ->
                loading.postValue(false)
                if (expenses.isNotEmpty()) {
                    empty.value = false
                    // Position 0, the server's total count, no previous key and next key 1; a
                    // count of 45, for example, sizes the list to 45 before pages 1 and 2 load.
                    callback.onResult(expenses, 0, count.toInt(), null, 1)
                } else {
                    empty.value = true
                }
            },
            retry = {
                loadInitial(params, callback)
            })
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Expense>) {
        fetchPage(params.key,
            onSuccess = {
                expenses, _ ->
                val key = if (expenses.isNotEmpty()) params.key + 1 else null
                callback.onResult(expenses, key)
            },
            retry = {
                loadAfter(params, callback)
            })
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Expense>) {}

    private fun fetchPage(page: Int, onSuccess: (expenses: List<Expense>, count: Long) -> Unit, retry: () -> Unit) {
        // groupId wins, so any dates set alongside a group are ignored; without a group, the
        // all-expenses endpoint is used only when both dates are null.
        val call = when {
            requestData.groupId != null -> {
                apiService.getGroupExpenses(requestData.groupId, page, 20)
            }
            requestData.startDateTime == null && requestData.endDateTime == null -> {
                apiService.getAllExpenses(requestData.userId, page, 20)
            }
            else -> {
                apiService.getExpensesWithin(requestData.userId,
                    requestData.startDateTime!!, requestData.endDateTime!!, page, 20)
            }
        }
        call.enqueue(object : Callback<PagedResponse<Expense>> {
            override fun onResponse(call: Call<PagedResponse<Expense>>, response: Response<PagedResponse<Expense>>) {
                // A null body or null count is reported as a server error.
                if (response.isSuccessful && response.body()?.count != null) {
                    response.body()?.let {
                        val count = it.count?.toLong()
                        if (count != null) {
                            onSuccess(it.data, count)
                        }
                    }
                } else {
                    // Any unsuccessful status, for example 500, is reported with that HTTP code
                    // and a fixed message.
                    loading.value = false
                    failure.value = RequestFailure(object : Retryable {}, response.raw().code, "Server Error, Please try again later.")
                }
            }
            override fun onFailure(call: Call<PagedResponse<Expense>>, t: Throwable) {
                // A network-level error has no HTTP code, so 3_000 is used, and the throwable's
                // message, which may be null, becomes the error.
                loading.value = false
                t.message.let {
                    failure.value = RequestFailure(object : Retryable {}, 3_000, it)
                }
            }
        })
    }
}
