package app.paging

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.expense.model.Currency
import app.model.PagedResponse

class ResponseCallback(
    private val dataSource: SearchDataSource,
    retry: () -> Unit,
    private val onSuccess: (list: List<Currency>, count: Long) -> Unit) : Callback<PagedResponse<Currency>> {

    override fun onResponse(call: Call<PagedResponse<Currency>>, response: Response<PagedResponse<Currency>>) {
        // A null body or null count is reported as a server error.
        if (response.isSuccessful && response.body()?.count != null) {
            response.body()?.let {
                val count = it.count?.toLong()
                if (count != null) {
                    onSuccess(it.data, count)
                }
            }
        } else {
            dataSource.failure.value = RequestFailure(object : Retryable {}, response.raw().code, "Server Error, Please try again later.")
        }
    }

    /**
     * There is no HTTP response here, so statusCode is set to 3_000. A null message posts a
     * failure without one.
     */
    override fun onFailure(call: Call<PagedResponse<Currency>>, t: Throwable) {
        t.message.let {
            dataSource.failure.value = RequestFailure(object : Retryable {}, 3_000, it)
        }
    }

}
