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
import l.a.d0
import v.b
import v.c0
import v.k0.a
import v.k0.e
import v.k0.l_2
import v.k0.q_2

/**
 * Every list endpoint except repeat expenses, groups and registered users is paged through `page`
 * and `size`.
 */
interface ApiService {

    // searchCurrencies
    @e("currency/all")
    fun searchCurrencies(@q_2("text") text: String, @q_2("page") page: Int, @q_2("size") size: Int): b<PagedResponse<Currency>>


    @e("expense/all")
    fun getAllExpenses(@q_2("userId") userId: Long?, @q_2("page") page: Int, @q_2("size") size: Int): b<PagedResponse<Expense>>


    /**
     * The start and end date-time strings are sent as given, so callers must match the format the
     * server expects.
     */
    @e("expense/all_within")
    fun getExpensesWithin(
        @q_2("userId") userId: Long?,
        @q_2("startDateTime") startDateTime: String,
        @q_2("endDateTime") endDateTime: String,
        @q_2("page") page: Int,
        @q_2("size") size: Int
    ): b<PagedResponse<Expense>>


    @e("expense/group")
    fun getGroupExpenses(@q_2("groupId") groupId: Long?, @q_2("page") page: Int, @q_2("size") size: Int): b<PagedResponse<Expense>>


    @e("expense/yesterday/v1")
    fun getYesterdayExpense(@q_2("userId") userId: Long, @q_2("date") date: String): d0<HomePagerResponse>


    @l_2("expense/add/v1")
    fun addExpense(@a expenseRequest: ExpenseRequest): d0<Expense>


    @l_2("expense/update")
    fun updateExpense(@a expense: Expense): d0<Expense>


    /**
     * Removal takes only the expense id, while removing a group also needs the user id.
     */
    @e("expense/remove")
    fun removeExpense(@q_2("id") id: Long): d0<Long>


    @e("expense/statistics")
    fun getStatistics(@q_2("userId") userId: Long, @q_2("date") date: String): d0<StatisticsResponse>


    @e("repeat_expense/all")
    fun getRepeatExpenses(@q_2("userId") userId: Long): d0<ArrayList<Expense>>


    @e("repeat_expense/skip")
    fun skipRepeatExpense(@q_2("id") id: Long): d0<Long>


    @l_2("repeat_expense/add")
    fun addRepeatExpense(@a expenseRequest: ExpenseRequest): d0<Expense>


    // users
    @e("users/phoneNumber")
    fun getUserByPhoneNumber(@q_2("phoneNumber") phoneNumber: String, @q_2("userId") userId: Long): d0<User>


    @e("users/fcmToken")
    fun updateFcmToken(@q_2("phoneNumber") phoneNumber: String, @q_2("token") token: String, @q_2("userId") userId: Long): d0<User>


    @e("group/all")
    fun getAllGroups(@q_2("userId") userId: Long): d0<List<Group>>


    @l_2("group/add")
    fun addGroup(@a group: Group): d0<Group>


    @l_2("group/update")
    fun updateGroup(@a group: Group): d0<Group>


    @e("group/remove")
    fun removeGroup(@q_2("id") id: Long, @q_2("userId") userId: Long): d0<Group>




    /**
     * Contacts go in a Set, so duplicate entries collapse before the request is built.
     */
    @l_2("users/registered")
    fun registerUsers(@a phoneNumberList: Set<Contact>): d0<ArrayList<User>>



    @e("app_version/version")
    fun getAppVersion() : d0<AppVersion>


    /**
     * The ID token is sent as the raw request body, not as a query parameter.
     */
    @l_2("users/google")
    fun signInWithGoogle(@a idToken: String): d0<c0<User>>



}
