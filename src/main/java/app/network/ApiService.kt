/*
 * Declares the backend's HTTP endpoints as a Retrofit interface, grouped by currency, expense,
 * repeat expense, user, group and app version paths. Paged listings take page and size query
 * values and return a Call wrapping a PagedResponse, which callers must enqueue or execute
 * themselves. The other endpoints return Deferred values that callers await inside coroutines, as
 * UserRepository does for contact registration and Google sign-in.
 */
package app.network

import app.expense.model.AppVersion
import app.expense.model.Contact
import app.expense.model.Currency
import app.expense.model.Expense
import app.expense.model.ExpenseRequest
import app.expense.model.Group
import app.expense.model.StatisticsResponse
import app.expense.model.User
import app.model.HomePagerResponse
import app.model.PagedResponse
import kotlinx.coroutines.Deferred
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {

    // searchCurrencies
    @GET("currency/all")
    fun searchCurrencies(@Query("text") text: String, @Query("page") page: Int, @Query("size") size: Int): Call<PagedResponse<Currency>>


    @GET("expense/all")
    fun getAllExpenses(@Query("userId") userId: Long?, @Query("page") page: Int, @Query("size") size: Int): Call<PagedResponse<Expense>>


    /**
     * Both date-time bounds go out as plain strings, so their format is whatever the caller
     * builds; nothing here checks it.
     */
    @GET("expense/all_within")
    fun getExpensesWithin(
        @Query("userId") userId: Long?,
        @Query("startDateTime") startDateTime: String,
        @Query("endDateTime") endDateTime: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Call<PagedResponse<Expense>>


    @GET("expense/group")
    fun getGroupExpenses(@Query("groupId") groupId: Long?, @Query("page") page: Int, @Query("size") size: Int): Call<PagedResponse<Expense>>


    @GET("expense/yesterday/v1")
    fun getYesterdayExpense(@Query("userId") userId: Long, @Query("date") date: String): Deferred<HomePagerResponse>


    @POST("expense/add/v1")
    fun addExpense(@Body expenseRequest: ExpenseRequest): Deferred<Expense>


    @POST("expense/update")
    fun updateExpense(@Body expense: Expense): Deferred<Expense>


    /**
     * Removal is sent as a GET with the id in the query string, and the response is a Long.
     */
    @GET("expense/remove")
    fun removeExpense(@Query("id") id: Long): Deferred<Long>


    @GET("expense/statistics")
    fun getStatistics(@Query("userId") userId: Long, @Query("date") date: String): Deferred<StatisticsResponse>


    @GET("repeat_expense/all")
    fun getRepeatExpenses(@Query("userId") userId: Long): Deferred<ArrayList<Expense>>


    @GET("repeat_expense/skip")
    fun skipRepeatExpense(@Query("id") id: Long): Deferred<Long>


    @POST("repeat_expense/add")
    fun addRepeatExpense(@Body expenseRequest: ExpenseRequest): Deferred<Expense>


    // users
    @GET("users/phoneNumber")
    fun getUserByPhoneNumber(@Query("phoneNumber") phoneNumber: String, @Query("userId") userId: Long): Deferred<User>


    /**
     * The FCM token update also goes out as a GET, with the phone number, token and user id all in
     * the query string.
     */
    @GET("users/fcmToken")
    fun updateFcmToken(@Query("phoneNumber") phoneNumber: String, @Query("token") token: String, @Query("userId") userId: Long): Deferred<User>


    @GET("group/all")
    fun getAllGroups(@Query("userId") userId: Long): Deferred<List<Group>>


    @POST("group/add")
    fun addGroup(@Body group: Group): Deferred<Group>


    @POST("group/update")
    fun updateGroup(@Body group: Group): Deferred<Group>


    @GET("group/remove")
    fun removeGroup(@Query("id") id: Long, @Query("userId") userId: Long): Deferred<Group>




    /**
     * Sends the whole contact set as the request body; UserRepository saves the returned users in
     * its item store.
     */
    @POST("users/registered")
    fun registerUsers(@Body phoneNumberList: Set<Contact>): Deferred<ArrayList<User>>



    @GET("app_version/version")
    fun getAppVersion() : Deferred<AppVersion>


    /**
     * Wrapped in Response so the caller can read headers: UserRepository takes the Authorization
     * header from it before reading the body as a User.
     */
    @POST("users/google")
    fun signInWithGoogle(@Body idToken: String): Deferred<Response<User>>



}
