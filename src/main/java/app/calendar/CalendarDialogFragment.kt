/*
 * Shows a month-grid date picker in a dialog whose layout views are looked up by hand and gathered
 * into a CalendarLayoutBinding. Two fields hold the state: localDate is the month on display and
 * selectedDate is the day the user picked. populateDays rebuilds the grid from localDate into a
 * seven-column RecyclerView. Taps on a day come back through onDayClick from CalendarAdapter, and
 * the header and button clicks go through CalendarClickListener with codes 0 to 5. onCreateDialog
 * must run first, because it sets both dates and the binding that every other method reads.
 */
package app.calendar

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.expense.ui.ZeroItemOffsetDecoration
import app.model.day.Day
import app.ui.adapter.CalendarAdapter
import app.ui.binding.CalendarLayoutBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.elrivio.wally.R
import java.text.DateFormatSymbols
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

/**
 * Also acts as the adapter's day-click callback, so the adapter created in populateDays reports
 * taps straight back to onDayClick.
 */
internal class CalendarDialogFragment : DialogFragment(), CalendarAdapter.DayClickListener {
    private lateinit var binding: CalendarLayoutBinding
    /**
     * The month and year on display. Month navigation rebuilds it from LocalDate.now(), so only
     * its month and year are dependable, not its day.
     */
    lateinit var localDate: LocalDate
    /**
     * The day passed to the listener when the positive button is tapped. onDayClick sets it, and
     * it keeps its month even when the user moves to another month.
     */
    private lateinit var selectedDate: LocalDate
    /**
     * Set from outside; while it is null, the positive button does nothing.
     */
    var listener: OnDateSelectedListener? = null
    /**
     * A new adapter replaces this one on every populateDays call, so a reference to the old
     * adapter goes stale after navigation.
     */
    private var dayAdapter: CalendarAdapter? = null
    /**
     * Holds 201 slots, one for each year from 1900 to 2100, filled in onCreateDialog; index 0 is
     * "1900" and index 200 is "2100".
     */
    val yearValues = Array(201) { "" }
    /**
     * Switches between the day grid (true) and the year picker (false). It also swaps the two
     * header colours, so the label for the active mode gets boxTextColor; if the fragment has no
     * context, only the visibility changes.
     */
    private fun setDayViewVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.yearPicker.visibility = View.GONE
            binding.imgNext.visibility = View.VISIBLE
            binding.imgBack.visibility = View.VISIBLE
            binding.dayRecyclerView.visibility = View.VISIBLE
            binding.monthYearTextView.visibility = View.VISIBLE
            val context = context
            if (context != null) {
                binding.dayMonthTextView.setTextColor(ContextCompat.getColor(context, R.color.boxTextColor))
                binding.yearTextView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorOnSurface
                    )
                )
            }
        } else {
            binding.yearPicker.visibility = View.VISIBLE
            binding.imgNext.visibility = View.GONE
            binding.imgBack.visibility = View.GONE
            binding.dayRecyclerView.visibility = View.GONE
            binding.monthYearTextView.visibility = View.GONE
            val context = context
            if (context != null) {
                binding.dayMonthTextView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorOnSurface
                    )
                )
                binding.yearTextView.setTextColor(ContextCompat.getColor(context, R.color.boxTextColor))
            }
        }
    }

    /**
     * Gives haptic feedback, moves the selection mark to the tapped cell, and turns that cell's
     * text into selectedDate within the month on display.
     */
    override fun onDayClick(position: Int) {
        val vibrator =
            context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and up this is a 50 ms one-shot at amplitude 150; older devices use the
            // plain 100 ms call.
            vibrator?.vibrate(VibrationEffect.createOneShot(50, 150))
        } else {
            vibrator?.vibrate(100)
        }
        val items = dayAdapter?.currentList
        // Clears every other cell, so at most one cell is marked after the tap.
        items?.forEachIndexed { index, item ->
            item?.selected = (index == position)
        }
        // The tapped cell must hold a number; a weekday letter or an empty padding cell would make
        // toInt throw.
        val dayOfMonth = items?.get(position)?.text?.toInt()
        selectedDate = localDate.withDayOfMonth(dayOfMonth!!)
        // Only the header labels change here; the grid itself is refreshed by the notify call
        // below.
        updateDateLabels(selectedDate, binding)
        // The Day objects are changed in place rather than sent as a new list, so a full redraw is
        // needed for the new selection to show.
        dayAdapter?.notifyDataSetChanged()
    }

    private fun updateDateLabels(
        finalDate: LocalDate,
        binding: CalendarLayoutBinding
    ) {
        // Gives the short weekday, short month and unpadded day in the default locale, such as
        // "Tue, Mar 5".
        val label1 = finalDate.format(DateTimeFormatter.ofPattern("EEE, MMM d"))
        binding.dayMonthTextView.text = label1
        val label2 = finalDate.year.toString()
        binding.yearTextView.text = label2
    }

    /**
     * Builds the grid as one flat list: seven weekday initials, then empty padding cells, then the
     * numbers 1 to the month's length. It then marks today and the selected day and sets the
     * month-and-year title.
     */
    fun populateDays(
        finalDate: LocalDate,
        binding: CalendarLayoutBinding
    ) {
        val currentDate = LocalDate.now()
        val layoutManager = GridLayoutManager(context, 7)
        val space =
            ZeroItemOffsetDecoration(resources.getDimensionPixelOffset(R.dimen.dimen_day_margin))
        binding.dayRecyclerView.layoutManager = layoutManager
        // The check stops the spacing decoration from piling up each time the month changes.
        if (binding.dayRecyclerView.itemDecorationCount == 0) binding.dayRecyclerView.addItemDecoration(space)
        dayAdapter = CalendarAdapter(this)
        binding.dayRecyclerView.adapter = dayAdapter
        val symbols = DateFormatSymbols.getInstance(Locale.getDefault())
        // shortWeekdays has an empty entry at index 0, and Sunday comes first at index 1.
        val weekdays = listOf(*symbols.shortWeekdays)
        val daysOfWeek = mutableListOf<String>()
        // Keeps only the first letter of each name, so the header shows one character per column.
        weekdays.forEach { day ->
            if (day.length > 1)
                daysOfWeek.add(day.substring(0, 1)) else daysOfWeek.add(day)
        }
        // Drops that empty leading entry, leaving Sunday through Saturday for the seven columns.
        daysOfWeek.removeAt(0)
        val datMonth = finalDate.monthValue
        val datYear = finalDate.year
        // Only the month and year of finalDate are used, so its day does not matter for the length
        // or the first weekday.
        val startDate = LocalDate.now().withMonth(datMonth).withYear(datYear)
        val lengthOfMonth = startDate.lengthOfMonth()
        val monthDays = arrayListOf<String>()
        // The numbers are added in descending order so that padding can be added after them; the
        // reversal below puts the blanks first and the numbers in ascending order.
        for (day in lengthOfMonth downTo 1) {
            monthDays.add(day.toString())
        }
        val firstDayOfMonth = startDate.withDayOfMonth(1)
        // Uses ISO numbering, where Monday is 1 and Sunday is 7.
        val firstDay = firstDayOfMonth.dayOfWeek.value
        // Blank cells so that day 1 lands under its weekday; the header row starts on Sunday
        if (firstDay < 7) {
            // A month that starts on Wednesday (value 3) gets three blanks for Sunday, Monday and
            // Tuesday, so day 1 falls in the fourth column; a Sunday start (7) gets none.
            repeat(firstDay) {
                monthDays.add("")
            }
        }
        // Every month has at least 28 days, so the list is always reversed here.
        daysOfWeek.addAll(if (monthDays.size > 1) monthDays.reversed() else monthDays)
        val dayItems = arrayListOf<Day>()
        // Indices 0 to 6 are the weekday header, so only the day numbers after them can be
        // selected or marked as today.
        daysOfWeek.forEachIndexed { index, date ->
            dayItems.add(
                if (date.isNotEmpty() && (index !in 0..6)) {
                    // Compares whole dates, so the today marker (the third Day argument) is set
                    // only when the date on display is exactly today's date.
                    if (finalDate == currentDate) {
                        // The selection is marked only while the month on display has the same
                        // month and year as selectedDate.
                        if (finalDate.monthValue == selectedDate.monthValue && finalDate.year == selectedDate.year) {
                            Day(
                                date,
                                date.toInt() == selectedDate.dayOfMonth,
                                date.toInt() == currentDate.dayOfMonth
                            )
                        } else {
                            Day(
                                date,
                                false,
                                date.toInt() == currentDate.dayOfMonth
                            )
                        }
                    } else {
                        if (finalDate.monthValue == selectedDate.monthValue && finalDate.year == selectedDate.year) {
                            Day(date, date.toInt() == selectedDate.dayOfMonth)
                        } else {
                            Day(date, false)
                        }
                    }
                } else {
                    // Header letters and empty padding cells are never selected.
                    Day(date, selected = false)
                }
            )
        }
        dayAdapter?.submitList(dayItems)
        // The full month name in the default locale, then the year.
        val monthAndYear = "${
            finalDate.month.getDisplayName(
                TextStyle.FULL,
                Locale.getDefault()
            )
        } ${finalDate.year}"
        binding.monthYearTextView.text = monthAndYear
    }

    /**
     * Called with selectedDate when the positive button is tapped; that click does not close the
     * dialog.
     */
    fun interface OnDateSelectedListener {
        fun onDateSelected(date: LocalDate)
    }

    /**
     * Inflates the layout and checks each required view before any state is used. It fills the
     * year list, draws the first month, and wires the picker and the six click codes.
     */
    override fun onCreateDialog(bundle: Bundle?): Dialog {
        localDate = LocalDate.now()
        selectedDate = LocalDate.now()
        val inflater = LayoutInflater.from(context)
        // The view is inflated with no parent, and the dialog builder attaches it later.
        val view = inflater.inflate(R.layout.calendar_layout, null, false)
        // At each step, i holds the ID being looked up, so the exception at the end names the
        // first view that was missing.
        var i = R.id.buttonNegative
        val buttonNegative = view.findViewById<MaterialButton?>(i)
        if (buttonNegative != null) {
            i = R.id.buttonPositive
            val buttonPositive = view.findViewById<MaterialButton?>(i)
            if (buttonPositive != null) {
                i = R.id.dayMonthTextView
                val dayMonthTextView = view.findViewById<TextView?>(i)
                if (dayMonthTextView != null) {
                    i = R.id.dayRecyclerView
                    val dayRecyclerView = view.findViewById<RecyclerView?>(i)
                    if (dayRecyclerView != null) {
                        i = R.id.guideline3
                        val guideline3 = view.findViewById<Guideline?>(i)
                        if (guideline3 != null) {
                            i = R.id.headerContainerLayout
                            val headerContainerLayout =
                                view.findViewById<ConstraintLayout?>(i)
                            if (headerContainerLayout != null) {
                                i = R.id.imgBack
                                val imgBack = view.findViewById<ImageView?>(i)
                                if (imgBack != null) {
                                    i = R.id.imgNext
                                    val imgNext = view.findViewById<ImageView?>(i)
                                    if (imgNext != null) {
                                        i = R.id.monthYearTextView
                                        val monthYearTextView =
                                            view.findViewById<TextView?>(i)
                                        if (monthYearTextView != null) {
                                            val rootView = view as ConstraintLayout
                                            i = R.id.yearPicker
                                            val picker =
                                                view.findViewById<NumberPicker?>(i)
                                            if (picker != null) {
                                                i = R.id.yearTextView
                                                val yearTextView =
                                                    view.findViewById<TextView?>(i)
                                                if (yearTextView != null) {
                                                    val binding =
                                                        CalendarLayoutBinding(
                                                            rootView,
                                                            buttonNegative,
                                                            buttonPositive,
                                                            dayMonthTextView,
                                                            dayRecyclerView,
                                                            guideline3,
                                                            headerContainerLayout,
                                                            imgBack,
                                                            imgNext,
                                                            monthYearTextView,
                                                            rootView,
                                                            picker,
                                                            yearTextView
                                                        )
                                                    // Must be set before any click arrives, because
                                                    // onDayClick and the month buttons read this field
                                                    // and not the local value.
                                                    this.binding = binding
                                                    var index = 0
                                                    // Fills the 201 slots in order, so the index of each
                                                    // year is that year minus 1900.
                                                    for (year in 1900..2100) {
                                                        yearValues[index] = "$year"
                                                        index++
                                                    }
                                                    // Both start from today, so the grid first shows the
                                                    // current month with today selected.
                                                    updateDateLabels(localDate, binding)
                                                    populateDays(localDate, binding)
                                                    val currentDate = LocalDate.now()
                                                    // The picker works on indices 0 to 200 and displays
                                                    // the matching year strings.
                                                    binding.yearPicker.maxValue = yearValues.size - 1
                                                    binding.yearPicker.minValue = 0
                                                    binding.yearPicker.displayedValues = yearValues
                                                    binding.yearPicker.setOnValueChangedListener(
                                                        YearValueChangeListener(
                                                            binding,
                                                            this,
                                                            binding,
                                                            currentDate
                                                        )
                                                    )
                                                    val valuesIndex =
                                                        yearValues.indexOf("${currentDate.year}")
                                                    // If the current year falls outside 1900 to 2100,
                                                    // indexOf gives -1 and the picker value is left
                                                    // unchanged.
                                                    if (valuesIndex != -1) binding.yearPicker.value =
                                                        valuesIndex
                                                    // The codes match the branches in
                                                    // CalendarClickListener: 0 closes, 1 confirms, 2 and
                                                    // 3 switch views, 4 goes back a month and 5 goes
                                                    // forward.
                                                    binding.buttonNegative.setOnClickListener(
                                                        CalendarClickListener(
                                                            0,
                                                            this
                                                        )
                                                    )
                                                    binding.buttonPositive.setOnClickListener(
                                                        CalendarClickListener(
                                                            1,
                                                            this
                                                        )
                                                    )
                                                    binding.yearTextView.setOnClickListener(
                                                        CalendarClickListener(
                                                            2,
                                                            this
                                                        )
                                                    )
                                                    binding.dayMonthTextView.setOnClickListener(
                                                        CalendarClickListener(
                                                            3,
                                                            this
                                                        )
                                                    )
                                                    binding.imgBack.setOnClickListener(
                                                        CalendarClickListener(
                                                            4,
                                                            this
                                                        )
                                                    )
                                                    binding.imgNext.setOnClickListener(
                                                        CalendarClickListener(
                                                            5,
                                                            this
                                                        )
                                                    )
                                                    val builder =
                                                        MaterialAlertDialogBuilder(
                                                            requireContext(),
                                                            R.style.AlertDialogStyle
                                                        ).setView(
                                                            binding.root
                                                        )
                                                    val dialog = builder.create()
                                                    // Outside taps, the back key and the fragment's own
                                                    // cancel are all turned off, so the dialog closes
                                                    // only through the negative button.
                                                    dialog.setCanceledOnTouchOutside(false)
                                                    dialog.setCancelable(false)
                                                    isCancelable = false
                                                    dialog.show()
                                                    return dialog
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; i is then the ID of that view.
        val missingId = view.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * One listener class serves all six controls, and the code passed in chooses its action.
     */
    internal class CalendarClickListener(
        private val id: Int,
        val fragment: CalendarDialogFragment
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            when (id) {
                0 -> fragment.dismiss()
                // Hands over the current selection; the dialog stays open.
                1 -> fragment.listener?.onDateSelected(fragment.selectedDate)
                2 -> fragment.setDayViewVisible(false)
                3 -> fragment.setDayViewVisible(true)
                // Goes back one month and rebuilds the grid; selectedDate does not change.
                4 -> {
                    val datMonth = fragment.localDate.monthValue
                    // Going back from January gives December of the previous year.
                    fragment.localDate = if (datMonth == 1) {
                        LocalDate.now().withMonth(12).withYear(fragment.localDate.year - 1)
                    } else {
                        // The day comes from today, and withMonth pulls it back to the last valid
                        // day. For example, on the 31st, a move to a 30-day month lands on the
                        // 30th, which only matters for the full-date check against today in
                        // populateDays.
                        LocalDate.now().withMonth(datMonth - 1).withYear(fragment.localDate.year)
                    }
                    fragment.populateDays(fragment.localDate, fragment.binding)
                }
                5 -> {
                    // Goes forward one month in the same way, going from December to January of
                    // the next year.
                    val datMonth = fragment.localDate.monthValue
                    if (datMonth == 12) {
                        fragment.localDate =
                            LocalDate.now().withMonth(1).withYear(fragment.localDate.year + 1)
                        fragment.populateDays(fragment.localDate, fragment.binding)
                    } else {
                        fragment.localDate = LocalDate.now().withMonth(datMonth + 1)
                            .withYear(fragment.localDate.year)
                        fragment.populateDays(fragment.localDate, fragment.binding)
                    }
                }
                else -> throw NullPointerException()
            }
        }
    }
}
