/*
 * Handles year picker changes for the calendar dialog. It maps the picker index to a year string,
 * moves the fragment's shared date to that year, shows the year and redraws the day grid.
 */
package app.calendar

import android.widget.NumberPicker

import app.ui.binding.CalendarLayoutBinding

import java.time.LocalDate

internal class YearValueChangeListener(
    private val yearBinding: CalendarLayoutBinding,
    private val fragment: CalendarDialogFragment,
    private val dialogBinding: CalendarLayoutBinding,
    localDate: LocalDate
) : NumberPicker.OnValueChangeListener {
    override fun onValueChange(picker: NumberPicker?, old: Int, new: Int) {
        val year = fragment.yearValues[new]!!
        // withYear keeps month and day, clamping a leap day to the 28th in a non-leap year.
        fragment.localDate = fragment.localDate.withYear(year.toInt())
        yearBinding.yearTextView.text = year
        fragment.populateDays(fragment.localDate, dialogBinding)
    }
}
