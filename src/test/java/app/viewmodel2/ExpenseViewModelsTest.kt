/*
 * Runs three view models against a local Backend and checks what they publish. Each test seeds
 * data through blocking ApiService calls and builds its view model from the provider factories. It
 * then starts a load or an action and polls with idleUntil until the watched LiveData holds a
 * value before asserting. The backend is started in @Before and stopped in @After.
 */
package app.viewmodel2

import app.di.module.DatabaseModule
import app.di.module.ProvideDatabaseFactory
import app.di.module.ProvideSecondDaoFactory
import app.expense.model.Expense
import app.expense.model.ExpenseMember
import app.expense.model.ExpenseRequest
import app.expense.model.Group
import app.expense.model.Statistics
import app.expense.model.SubCategory
import app.expense.model.User
import app.network.ApiService
import app.repository.CategoryRepositoryProvider
import app.repository.ExpenseRepositoryProvider
import app.repository.GroupRepositoryProvider
import app.viewmodel.GroupListViewModelProvider
import backend.Backend
import com.elrivio.wally.ui.activity.idleUntil
import com.elrivio.wally.ui.activity.startBackend
import java.time.LocalDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ExpenseViewModelsTest {

    /**
     * JUnit builds a new test object for every test method, so each test gets its own Backend
     * instance.
     */
    private val backend = Backend()
    private lateinit var api: ApiService
    private val me = User().apply { id = 1L; firstName = "Asha" }
    private val friend = User().apply { id = 2L; firstName = "Ben" }

    @Before
    fun startBackend() {
        api = startBackend(backend)
    }

    @After
    fun stopBackend() = backend.stop()

    /**
     * Blocks until the server answers, so the expense is stored before any view model queries for
     * it.
     */
    private fun add(expense: Expense) = runBlocking { api.addExpense(ExpenseRequest(expense)).await() }

    @Test
    fun groupListPagesOnlyThatGroupsExpensesNewestFirst() {
        // Groups are created first because the returned objects carry the server ids that tag the
        // expenses and drive the filter.
        val trip = runBlocking { api.addGroup(Group(name = "Trip", members = listOf(me, friend), createdBy = me)).await() }
        val flat = runBlocking { api.addGroup(Group(name = "Flat", members = listOf(me), createdBy = me)).await() }
        add(Expense(text = "Taxi", amount = 30F, user = me, group = trip))
        add(Expense(text = "Rent", amount = 500F, user = me, group = flat))
        // Dinner is added last, so the newest-first list should read Dinner then Taxi; Rent
        // belongs to Flat and must not appear.
        add(Expense(text = "Dinner", amount = 60F, user = friend, group = trip))

        val database = ProvideDatabaseFactory(DatabaseModule()) { RuntimeEnvironment.getApplication() }
        val viewModel = GroupListViewModelProvider(GroupRepositoryProvider({ api }, ProvideSecondDaoFactory(DatabaseModule(), database))).get()
        // Gives the LiveData an active observer; a LiveData that only computes while active would
        // never emit, and the wait below would not end.
        viewModel.expenses.observeForever {}
        viewModel.loadExpenses(groupId = trip.id)

        // Waits for a two-item snapshot, because paging fills the list asynchronously.
        idleUntil { viewModel.expenses.value?.snapshot()?.size == 2 }
        assertEquals(listOf("Dinner", "Taxi"), viewModel.expenses.value!!.snapshot().map { it.text })
        // With two expenses loaded, the repository should not flag the empty state.
        assertEquals(false, viewModel.repository.emptyVisibility.value)
    }

    @Test
    fun monthsStatisticsSumTheUsersSharePerCategory() {
        // The ids 7 and 12 are the keys that the expected Statistics entries use below.
        val food = SubCategory(7, "Food", 0)
        val taxi = SubCategory(12, "Taxi", 0)
        add(Expense(text = "Lunch", amount = 20F, user = me, subCategory = food))
        add(Expense(text = "Cab", amount = 15F, user = me, subCategory = taxi))
        // The friend's own 40 cab has no member list, so none of it is expected in my total.
        add(Expense(text = "Cab", amount = 40F, user = friend, subCategory = taxi))
        val sharedBy = { user: User, takesPart: Boolean -> ExpenseMember(member = user, participating = takesPart) }
        // Worked share: 90 split among three participating members gives me 30, so Food becomes 20
        // + 30 = 50.
        add(Expense(text = "Dinner", amount = 90F, user = friend, subCategory = food,
            members = listOf(sharedBy(me, true), sharedBy(friend, true), sharedBy(User().apply { id = 3L }, true))))
        add(Expense(text = "Gift", amount = 50F, user = friend, subCategory = taxi,
            members = listOf(sharedBy(me, false), sharedBy(friend, true))))

        val viewModel = CategoryViewModelProvider(CategoryRepositoryProvider { api }).get()
        // The current UTC time selects the month in which these expenses were just added.
        viewModel.getStatistics(me.id, LocalDateTime.now(ZoneOffset.UTC).toString())

        idleUntil { viewModel.result.value != null }
        // Expected total: 20 + 15 + 30 = 65.
        assertEquals(65.0, viewModel.result.value!!.total!!, 0.001)
        // Compared as a set because the order of the categories is not asserted.
        assertEquals(setOf(Statistics(7, 50F), Statistics(12, 15F)), viewModel.result.value!!.data.toSet())
    }

    @Test
    fun failedRoutineLeavesTheServersErrorInErrorMessage() {
        val viewModel = ExpenseViewModelProvider(ExpenseRepositoryProvider { api }).get()
        // No expense with id 404 was created, so the server rejects the delete with a 404.
        viewModel.deleteExpense(Expense(id = 404L))

        idleUntil { viewModel.errorMessage.value != null }
        assertEquals("HTTP 404 Not Found", viewModel.errorMessage.value)
        // After a failure, loading must be cleared and no result published.
        assertFalse(viewModel.loading.value!!)
        assertNull(viewModel.result.value)
    }
}
