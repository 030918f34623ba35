/*
 * Robolectric tests that show CalendarDialogFragment in a bare AppCompatActivity and check its
 * header, day grid, month buttons and back handling. showCalendar shows the dialog and idles the
 * main looper, so the fragment transaction and layout finish before any view lookup. The expected
 * strings and grid counts are computed from today's date and the default locale, so they change
 * with the day the tests run.
 */
package app.calendar

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.CalendarAdapter
import com.elrivio.wally.R
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CalendarDialogFragmentTest {

    private fun showCalendar(): CalendarDialogFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = CalendarDialogFragment()
        fragment.show(activity.supportFragmentManager, "calendar")
        // show commits its transaction asynchronously; idling the paused main looper runs it, so
        // requireDialog finds a dialog.
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    @Test
    fun showsThisMonthWithItsDays() {
        val fragment = showCalendar()

        val root = fragment.requireDialog().findViewById<View>(R.id.parentLayout)
        val today = LocalDate.now()
        val month = today.month.getDisplayName(TextStyle.FULL, Locale.getDefault())
        // The header is the full month name in the default locale, a space, then the four-digit
        // year.
        assertEquals("$month ${today.year}", root.findViewById<TextView>(R.id.monthYearTextView).text)
        assertEquals("${today.year}", root.findViewById<TextView>(R.id.yearTextView).text)
        // The year picker starts GONE, while yearTextView already holds the year.
        assertEquals(View.GONE, root.findViewById<NumberPicker>(R.id.yearPicker).visibility)
        // Seven weekday letters, a blank cell for each weekday before the 1st, then the days.
        val blanks = today.withDayOfMonth(1).dayOfWeek.value % 7
        val grid = root.findViewById<RecyclerView>(R.id.dayRecyclerView)
        // DayOfWeek runs from Monday 1 to Sunday 7, so % 7 counts blanks for a Sunday-first week;
        // for example, a 30-day month starting on a Wednesday gives 3 blanks and 7 + 3 + 30 = 40
        // items, and a Sunday start gives 0 blanks.
        assertEquals(7 + blanks + today.lengthOfMonth(), grid.adapter!!.itemCount)
        // Position 7 + blanks is the first cell after the header row and the leading blanks, so it
        // must show day 1; the double-bang fails if that holder is not laid out.
        val firstDay = grid.findViewHolderForAdapterPosition(7 + blanks)!!.itemView
        assertEquals("1", firstDay.findViewById<TextView>(R.id.dateTextView).text)
    }

    @Test
    fun monthButtonsRebuildTheGridWithOneSpacingAndFullyDrawnDays() {
        val dialog = showCalendar().requireDialog()
        val grid = dialog.findViewById<RecyclerView>(R.id.dayRecyclerView)
        dialog.findViewById<View>(R.id.imgNext).performClick()
        dialog.findViewById<View>(R.id.imgNext).performClick()
        dialog.findViewById<View>(R.id.imgBack).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Three clicks still leave exactly one item decoration, so rebuilding the grid does not
        // add a decoration each time.
        assertEquals(1, grid.itemDecorationCount)

        // A weekday header cell bound again for a day is no longer dimmed.
        val cell = grid.findViewHolderForAdapterPosition(0)!!
        (grid.adapter as CalendarAdapter).onBindViewHolder(cell, 20)
        // Position 20 is always a day, never a header or blank: with 0 to 6 blanks it is day 14
        // minus the blanks, so day 8 through day 14.
        assertEquals(1F, cell.itemView.findViewById<TextView>(R.id.dateTextView).alpha)
    }

    @Test
    fun backDoesNotCloseTheCalendar() {
        val fragment = showCalendar()
        fragment.requireDialog().onBackPressed()
        // Idling lets any dismissal that the back press posted run before isShowing is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fragment.requireDialog().isShowing)
    }
}
