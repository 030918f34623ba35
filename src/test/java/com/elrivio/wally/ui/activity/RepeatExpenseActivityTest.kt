/*
 * Checks that the repeat screen offers expenses whose repeat date has passed one at a time, and
 * that adding or skipping each moves its repeat date on by a month. Two expenses are stored with a
 * repeat date two days back. The screen shows one card at a time, and the stored expenses are read
 * back afterwards.
 */
package com.elrivio.wally.ui.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.expense.model.Expense
import com.elrivio.wally.R
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RepeatExpenseActivityTest {

    private val signedIn = SignedInUser()

    @After
    fun stop() = signedIn.stop()

    @Test
    fun pendingRepeatsAreAddedOrSkippedOneAtATime() {
        val due = LocalDateTime.now().minusDays(2)
        val rent = signedIn.add(Expense(text = "Rent", amount = 500F), due.toString())
        val gym = signedIn.add(Expense(text = "Gym", amount = 40F), due.toString())
        val screen = launch(RepeatExpenseActivity::class.java)
        val stack = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // Each card sits inside a ViewPager2 whose first child is its internal RecyclerView; the
        // top card is row 0 of that.
        val topCard = { ((stack.row(0) as ViewPager2).getChildAt(0) as RecyclerView).row(0) }
        idleUntil { stack.adapter!!.itemCount == 1 }
        assertEquals(listOf("Rent", "₹ 500.00", "Repeat on ${due.format(DateTimeFormatter.ofPattern("dd-MM-yyyy"))} ?"),
            topCard().texts().take(3))

        topCard().findViewById<View>(R.id.buttonPositive).performClick()
        idleUntil { topCard().texts().first() == "Gym" }
        assertEquals("Expense added", ShadowToast.getTextOfLatestToast())
        val stored = signedIn.expenses().associateBy { it.id }
        // Adding moves the original's repeat date on by a month and also stores a plain copy, Rent
        // at 500 with no repeat date, which the next check expects first.
        assertEquals(due.plusMonths(1).toString(), stored[rent.id]!!.repeatedAt)
        assertEquals(listOf("Rent", 500F, null), stored.values.first().run { listOf(text, amount, repeatedAt) })

        topCard().findViewById<View>(R.id.buttonNegative).performClick()
        idleUntil { screen.findViewById<View>(R.id.noExpenseLayout).visibility == View.VISIBLE }
        assertEquals("Expense skipped", ShadowToast.getTextOfLatestToast())
        assertEquals(due.plusMonths(1).toString(), signedIn.expenses().single { it.id == gym.id }.repeatedAt)
        // Three expenses remain: Rent, its copy and Gym, because skipping moved Gym's date but
        // created nothing.
        assertEquals(3, signedIn.expenses().size)
    }
}
