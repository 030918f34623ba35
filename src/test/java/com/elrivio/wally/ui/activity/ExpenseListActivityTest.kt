/*
 * Tests the expense list opened from a group screen's view button. Expenses are seeded into two
 * groups and one without a group. The list must show only the chosen group's expenses, newest
 * first, and reload after the expense screen returns RESULT_OK. A second test checks the empty
 * layout and the error toast shown when the backend is stopped.
 */
package com.elrivio.wally.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.expense.model.Expense
import app.expense.model.Group
import com.elrivio.wally.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ExpenseListActivityTest {

    private val session = SignedInUser()

    @After
    fun stopBackend() = session.backend.stop()

    /**
     * Each group has the user and ben as members and is created by the user.
     */
    private fun group(name: String) = runBlocking {
        session.api.addGroup(Group(name = name, members = listOf(session.user, session.ben), createdBy = session.user)).await()
    }

    /** The expense list that the group screen's view button opens. */
    private fun openGroupsExpenses(group: Group): ExpenseListActivity {
        val groupScreen = Robolectric.buildActivity(GroupActivity::class.java,
            Intent().putExtra("INTENT_GROUP", group)).setup().get()
        groupScreen.findViewById<View>(R.id.viewButton).performClick()
        // The list is built from the intent the view button actually started, so it gets whatever
        // extras the group screen set.
        val opened = shadowOf(groupScreen).nextStartedActivity
        return Robolectric.buildActivity(ExpenseListActivity::class.java, opened).setup().get()
    }

    @Test
    fun groupsViewButtonListsOnlyThatGroupsExpensesAndAChangeFromAnExpenseReloadsThem() {
        val trip = group("Trip")
        val taxi = session.add(Expense(text = "Taxi", amount = 30F, user = session.user, group = trip))
        session.add(Expense(text = "Fuel", amount = 50F, user = session.ben, group = trip))
        session.add(Expense(text = "Rent", amount = 500F, user = session.user, group = group("Flat")))
        session.add(Expense(text = "Lunch", amount = 12F, user = session.user))

        val screen = openGroupsExpenses(trip)
        val list = screen.findViewById<RecyclerView>(R.id.expenseRecyclerView)
        // Reads the titles from the rows currently laid out in the list.
        val titles = { (0 until list.childCount).map { list.getChildAt(it).text(R.id.titleTextView) } }
        // Fuel was added after Taxi, so it comes first; Rent and Lunch must be absent.
        idleUntil { titles() == listOf("Fuel", "Taxi") }

        // The expense screen deletes Taxi and answers RESULT_OK.
        list.getChildAt(1).performClick()
        val expenseScreen = shadowOf(screen).nextStartedActivityForResult.intent
        // Deletes Taxi through the API, then delivers RESULT_OK as the expense screen does after a
        // delete.
        runBlocking { session.api.removeExpense(taxi.id!!).await() }
        shadowOf(screen).receiveResult(expenseScreen, Activity.RESULT_OK, null)
        idleUntil { titles() == listOf("Fuel") }
    }

    @Test
    fun emptyGroupShowsTheNoExpenseLayoutAndAnUnreachableServerAToast() {
        val empty = openGroupsExpenses(group("Empty"))
        idleUntil { empty.findViewById<View>(R.id.noExpenseLayout).visibility == View.VISIBLE }
        // While empty, the list itself is hidden behind the no-expense layout.
        assertEquals(View.GONE, empty.findViewById<View>(R.id.expenseRecyclerView).visibility)

        val club = group("Club")
        // The backend is stopped before the screen opens, so its load fails and a toast should
        // appear.
        session.backend.stop()
        openGroupsExpenses(club)
        idleUntil { ShadowToast.getTextOfLatestToast() == "Something went wrong. Please try again." }
    }
}
