/*
 * Checks StatisticsActivity's monthly view against the loopback backend. @Before stores three
 * expenses for the signed-in user, and the tests read the month label, total and category rows off
 * the laid-out views while the arrows and back button switch months and levels. The expenses have
 * no members, so the backend counts each full amount as the user's share in the month it stores
 * them. That gives a total of 100, split as Food 80 (subcategories 29 and 30) and Vehicle 20
 * (subcategory 4).
 */
package com.elrivio.wally.ui.activity

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.expense.model.Expense
import app.expense.model.SubCategory
import com.elrivio.wally.R
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StatisticsActivityTest {

    private val signedIn = SignedInUser()
    private val statistics by lazy { launch(StatisticsActivity::class.java) }
    private val list by lazy { statistics.findViewById<RecyclerView>(R.id.statisticsRecyclerView) }

    @Before
    fun spend() {
        // No user is set, so SignedInUser.add makes the signed-in user the maker; createdAt comes
        // from the server's clock.
        signedIn.add(Expense(text = "Pizza", amount = 60F, subCategory = SubCategory(29L)))
        signedIn.add(Expense(text = "Eggs", amount = 20F, subCategory = SubCategory(30L)))
        signedIn.add(Expense(text = "Petrol", amount = 20F, subCategory = SubCategory(4L)))
    }

    @After
    fun stop() = signedIn.stop()

    /**
     * Each row's texts, collected into a set, so the checks don't depend on the order the
     * categories come in.
     */
    private fun rows() = (0 until list.adapter!!.itemCount).map { list.row(it).texts() }.toSet()

    private fun shown(id: Int) = statistics.findViewById<View>(id).visibility == View.VISIBLE

    /**
     * The label the header is expected to show: the full month name in the default locale, a space
     * and the year.
     */
    private fun monthLabel(date: LocalDate) = date.month.getDisplayName(TextStyle.FULL, Locale.getDefault()) + " ${date.year}"

    @Test
    fun monthShowsTheTotalPerCategoryAndArrowsBrowseMonths() {
        idleUntil { list.adapter?.itemCount == 2 }
        // The window's first two texts are taken as the month label and the month total; the total
        // has two decimals, while the rows show one.
        assertEquals(listOf(monthLabel(LocalDate.now()), "₹ 100.00"), statistics.window.decorView.texts().take(2))
        assertEquals(setOf(listOf("Food", "₹ 80.0"), listOf("Vehicle", "₹ 20.0")), rows())
        // One second of looper time runs before the bar is read, so any work the row posts with a
        // delay has run.
        idleFor(1000)
        // Expected to be 80 for the first row, which matches Food's 80 of the 100 total.
        assertEquals(80, list.row(0).findViewById<ProgressBar>(R.id.amountProgressIndicator).progress)
        // No later month can be reached from the current one, so the forward arrow is hidden.
        assertEquals(false, shown(R.id.nextImageView))

        statistics.findViewById<View>(R.id.previousImageView).performClick()
        // The previous month has no expenses, so the empty layout shows and the total reads 0.00.
        idleUntil { shown(R.id.noGroupLayout) }
        assertEquals(listOf(monthLabel(LocalDate.now().minusMonths(1)), "₹ 0.00"), statistics.window.decorView.texts().take(2))
        assertEquals(true, shown(R.id.nextImageView))

        statistics.findViewById<View>(R.id.nextImageView).performClick()
        idleUntil { list.adapter?.itemCount == 2 }
        assertEquals(listOf(monthLabel(LocalDate.now()), "₹ 100.00"), statistics.window.decorView.texts().take(2))
        // Back at the current month, both the forward arrow and the empty layout are hidden again.
        assertEquals(listOf(false, false), listOf(shown(R.id.nextImageView), shown(R.id.noGroupLayout)))
    }

    @Test
    fun arrowsCrossTheYearBothWays() {
        // Twelve steps back reach the same month a year earlier, crossing a January; only the
        // label is checked, without waiting for data.
        repeat(12) { statistics.findViewById<View>(R.id.previousImageView).performClick() }
        assertEquals(monthLabel(LocalDate.now().minusYears(1)), statistics.window.decorView.texts()[0])
        repeat(12) { statistics.findViewById<View>(R.id.nextImageView).performClick() }
        assertEquals(monthLabel(LocalDate.now()), statistics.window.decorView.texts()[0])
        // Twelve steps forward return to the current month, where the forward arrow hides again.
        assertEquals(false, shown(R.id.nextImageView))
    }

    @Test
    fun categoryRowOpensItsSubcategoriesUntilBack() {
        idleUntil { list.adapter?.itemCount == 2 }
        // Finds which of the two rows reads Food, since the row order is not fixed, and taps it.
        list.row((0..1).first { list.row(it).texts()[0] == "Food" }).performClick()
        // Food's two subcategories: Pizza's 60 under Restaurant and Eggs' 20 under Breakfast.
        idleUntil { rows() == setOf(listOf("Restaurant", "₹ 60.0"), listOf("Breakfast", "₹ 20.0")) }
        assertEquals(true, shown(R.id.backButton))

        // Back returns to the category totals and hides the back button.
        statistics.findViewById<View>(R.id.backButton).performClick()
        idleUntil { rows() == setOf(listOf("Food", "₹ 80.0"), listOf("Vehicle", "₹ 20.0")) }
        assertEquals(false, shown(R.id.backButton))
    }
}
