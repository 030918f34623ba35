/*
 * On click, shows a calendar dialog; when the user picks a date, it logs a "date_selected" event
 * and opens the expense list activity. The date's midnight is passed as an ISO local date-time
 * string under "INTENT_DATE_TIME", the same key ExpenseListFragment reads from its arguments.
 */
package app.home.ui

import android.content.Intent
import android.view.View
import app.calendar.CalendarDialogFragment
import com.elrivio.wally.ui.activity.ExpenseListActivity
import java.time.LocalDate

class ExpenseDateClickListener(private val fragment: HomeFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        CalendarDialogFragment().apply {
            show(fragment.parentFragmentManager, tag)
            listener = object : CalendarDialogFragment.OnDateSelectedListener {
                override fun onDateSelected(date: LocalDate) {

                    fragment.logAnalyticsEvent("date_selected")

                    val dateTime = date.atStartOfDay().toString()

                    Intent(fragment.context, ExpenseListActivity::class.java).apply {
                        putExtra("INTENT_DATE_TIME", dateTime)
                        fragment.startActivity(this)
                    }
                }
            }
        }
    }
}
