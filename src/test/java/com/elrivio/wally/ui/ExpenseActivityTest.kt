/*
 * Tests the expense detail screen for a signed-in SignedInUser session. Each test adds expenses
 * through the session, then opens ExpenseActivity with the expense under INTENT_EXPENSE. It checks
 * the shown fields, and that edit and delete appear only when allowed. The delete flow is checked
 * through its result code, its toast and the server's count.
 */
package com.elrivio.wally.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.expense.model.Expense
import app.expense.model.Group
import com.elrivio.wally.R
import com.elrivio.wally.ui.activity.SignedInUser
import com.elrivio.wally.ui.activity.idleUntil
import com.elrivio.wally.ui.activity.text
import com.google.android.material.bottomappbar.BottomAppBar
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ExpenseActivityTest {

    /**
     * Created per test object; its backend is stopped after each test.
     */
    private val session = SignedInUser()

    @After
    fun stopBackend() = session.backend.stop()

    /** The expense screen as the expense list or a notification opens it. */
    private fun open(expense: Expense, deleted: Boolean = false): ExpenseActivity =
        Robolectric.buildActivity(ExpenseActivity::class.java, Intent().putExtra("INTENT_EXPENSE", expense)
            .putExtra("INTENT_EXPENSE_DELETED", deleted)).setup().get()

    /**
     * Counts the user's expenses on the first page of 20, which covers the single expense each
     * delete test adds.
     */
    private fun storedCount() = runBlocking { session.api.getAllExpenses(session.user.id, 0, 20).execute() }.body()!!.count

    /**
     * Opens the delete menu item, then presses the given button (DialogInterface.BUTTON_POSITIVE
     * or NEGATIVE) of the confirmation dialog.
     */
    private fun ExpenseActivity.delete(answer: Int) {
        shadowOf(this).clickMenuItem(R.id.action_delete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(answer).performClick()
    }

    @Test
    fun showsMyShareOfASplitWithItsBillGroupAndMembersAndLetsItsMakerEdit() {
        val trip = runBlocking { session.api.addGroup(Group(name = "Trip", members = listOf(session.user, session.ben))).await() }
        val dinner = session.add(session.split("Dinner", 90F, session.user, session.user, session.ben).apply {
            description = "At the harbour"
            billFileName = "dinner.webp"
            group = trip
        })

        val screen = open(dinner)
        // Member rows load asynchronously, so the test waits for three bound rows before reading
        // the screen.
        idleUntil { screen.findViewById<RecyclerView>(R.id.membersRecyclerView).childCount == 3 }
        assertEquals("Dinner", screen.window.decorView.text(R.id.titleTextView))
        // My share of the 90 split between two members is 45; the headline below still shows the
        // full 90 paid.
        assertEquals("₹ 45.00", screen.window.decorView.text(R.id.amountTextView))
        assertEquals("Asha Rao paid ₹ 90.00", screen.window.decorView.text(R.id.groupHeadline))
        assertEquals("At the harbour", screen.window.decorView.text(R.id.descriptionTextView))
        assertEquals("Trip", screen.window.decorView.text(R.id.groupName))
        // With a bill file name set, the status reads "Your bill" and the button offers "View".
        assertEquals("Your bill", screen.window.decorView.text(R.id.billStatusTextView))
        assertEquals("View", screen.window.decorView.text(R.id.addButton))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.editButton).visibility)
    }

    @Test
    fun othersExpenseHidesEditAndADeletedOneAlsoHidesDelete() {
        val cab = session.add(Expense(text = "Cab", amount = 10F, user = session.ben))

        val others = open(cab)
        // The expense belongs to ben, so edit and bill actions are hidden for the signed-in user.
        assertEquals(View.GONE, others.findViewById<View>(R.id.editButton).visibility)
        assertEquals(View.GONE, others.findViewById<View>(R.id.addButton).visibility)
        assertEquals("No bill\nattached", others.window.decorView.text(R.id.billStatusTextView))
        assertEquals("₹ 10.00", others.window.decorView.text(R.id.amountTextView))

        val deleted = open(cab, deleted = true)
        // Opening with INTENT_EXPENSE_DELETED true removes the delete action from the bottom bar
        // menu.
        assertNull(deleted.findViewById<BottomAppBar>(R.id.bottomAppBar).menu.findItem(R.id.action_delete))
    }

    @Test
    fun deleteAfterYesRemovesTheExpenseOnTheServerAndClosesWithOk() {
        val screen = open(session.add(Expense(text = "Taxi", amount = 30F, user = session.user)))
        screen.delete(DialogInterface.BUTTON_POSITIVE)

        // The delete runs asynchronously, so the test waits for the screen to close.
        idleUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("Expense deleted", ShadowToast.getTextOfLatestToast())
        assertEquals(0L, storedCount())
    }

    @Test
    fun deleteKeepsTheExpenseOnNoAndStaysOpenWithAToastWhenTheServerRefuses() {
        val taxi = session.add(Expense(text = "Taxi", amount = 30F, user = session.user))
        val screen = open(taxi)
        screen.delete(DialogInterface.BUTTON_NEGATIVE)
        // After No, the expense is still stored.
        assertEquals(1L, storedCount())

        // Removing it on the server first makes the next confirmed delete fail, so the screen
        // should toast and stay open.
        runBlocking { session.api.removeExpense(taxi.id!!).await() }
        screen.delete(DialogInterface.BUTTON_POSITIVE)
        idleUntil { ShadowToast.getTextOfLatestToast() == "Something went wrong. Please try again." }
        assertFalse(screen.isFinishing)
    }
}
