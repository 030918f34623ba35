package app.calendar

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.elrivio.wally.R
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CalendarDialogFragmentTest {

    @Test
    fun showsThisMonthWithItsDays() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = CalendarDialogFragment()
        fragment.show(activity.supportFragmentManager, "calendar")
        shadowOf(Looper.getMainLooper()).idle()

        val root = fragment.requireDialog().findViewById<View>(R.id.parentLayout)
        val today = LocalDate.now()
        val month = today.month.getDisplayName(TextStyle.FULL, Locale.getDefault())
        assertEquals("$month ${today.year}", root.findViewById<TextView>(R.id.monthYearTextView).text)
        assertEquals("${today.year}", root.findViewById<TextView>(R.id.yearTextView).text)
        assertEquals(View.GONE, root.findViewById<NumberPicker>(R.id.yearPicker).visibility)
        // Seven weekday letters, a blank cell for each weekday before the 1st, then the days.
        val blanks = today.withDayOfMonth(1).dayOfWeek.value % 7
        val grid = root.findViewById<RecyclerView>(R.id.dayRecyclerView)
        assertEquals(7 + blanks + today.lengthOfMonth(), grid.adapter!!.itemCount)
        val firstDay = grid.findViewHolderForAdapterPosition(7 + blanks)!!.itemView
        assertEquals("1", firstDay.findViewById<TextView>(R.id.dateTextView).text)
    }
}
