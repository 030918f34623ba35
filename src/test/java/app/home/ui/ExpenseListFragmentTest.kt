/*
 * Drives the expense list under Robolectric against a backend seeded through a signed-in session,
 * then checks what the rows show and where a tap leads. Each test seeds data before opening the
 * screen and then polls with idleUntil, because the list loads asynchronously. The @After hook
 * stops the backend, so each test starts with a fresh one.
 */
package app.home.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.expense.model.Expense
import com.elrivio.wally.R
import com.elrivio.wally.ui.ExpenseActivity
import com.elrivio.wally.ui.activity.ExpenseListActivity
import com.elrivio.wally.ui.activity.HomeNavigationActivity
import com.elrivio.wally.ui.activity.SignedInUser
import com.elrivio.wally.ui.activity.idleUntil
import com.elrivio.wally.ui.activity.launch
import com.elrivio.wally.ui.activity.text
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ExpenseListFragmentTest {

    private val session = SignedInUser()

    @After
    fun stopBackend() = session.backend.stop()

    private fun openListTab(): HomeNavigationActivity {
        val home = Robolectric.buildActivity(HomeNavigationActivity::class.java).setup().get()
        home.findViewById<BottomNavigationView>(R.id.bottomNavBar).selectedItemId = R.id.nav_list
        return home
    }

    @Test
    fun listTabShowsMyExpensesNewestFirstWithMySharesAndOthersNamesAndOpensOne() {
        session.add(Expense(text = "Taxi", amount = 30F, user = session.user))
        session.add(session.split("Dinner", 90F, session.ben, session.user, session.ben))
        session.add(Expense(text = "Not mine", amount = 5F, user = session.ben))

        val home = openListTab()
        // A lambda rather than a value: right after the tab switch, the list fragment's view may
        // not exist yet. Each poll looks the list up again, and the safe call counts a missing
        // list as not ready.
        val list = { home.findViewById<RecyclerView>(R.id.expenseRecyclerView) }
        // Two rows, not three: the expense of 5 belongs only to the other user and must be left
        // out.
        idleUntil { list()?.childCount == 2 }

        val rows = (0 until 2).map { list().getChildAt(it) }
        assertEquals(listOf("Dinner", "Taxi"), rows.map { it.text(R.id.titleTextView) })
        // Dinner shows 45.00, half of its 90 total and so the signed-in user's share, while Taxi
        // shows its full 30.
        assertEquals(listOf("₹ 45.00", "₹ 30.00"), rows.map { it.text(R.id.amountTextView) })
        assertEquals("Ben", rows[0].text(R.id.authorTextView))
        assertEquals(View.GONE, rows[1].findViewById<View>(R.id.authorLayout).visibility)

        rows[1].performClick()
        val opened = shadowOf(home).nextStartedActivityForResult
        assertEquals(ExpenseActivity::class.java.name, opened.intent.component?.className)
        assertEquals("Taxi", opened.intent.getParcelableExtra<Expense>("INTENT_EXPENSE")?.text)
    }

    @Test
    fun aListThatCannotLoadShowsAnErrorAndStopsTheProgress() {
        // Stopping the session before launch makes the first load fail. The test waits for any
        // toast, then checks that the progress view was hidden rather than left showing.
        session.stop()
        val list = launch(ExpenseListActivity::class.java)
        idleUntil { ShadowToast.getLatestToast() != null }
        assertEquals(View.GONE, list.findViewById<View>(R.id.progressLayout).visibility)
    }
}
