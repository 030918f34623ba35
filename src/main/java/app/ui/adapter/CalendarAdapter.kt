/*
 * Shows calendar day cells from a submitted list of Day values and reports taps to a
 * DayClickListener by adapter position. Each bind sets the date text, its colour and opacity, and
 * the red round background for a selected day. It also attaches a click handler to the cell's
 * container view. Text colour depends on two flags, today and selected, which are checked in
 * sequence, so the last matching branch wins.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.profile.ViewIds.container
import app.profile.ViewIds.dateTextView
import app.model.day.Day
import com.elrivio.wally.R

class CalendarAdapter(var listener:DayClickListener?):ListAdapter<Day,RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        /**
         * Items match only when the whole Day objects are equal, while content changes are judged
         * on the text alone.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<Day>(){
            override fun areItemsTheSame(oldItem: Day, newItem: Day): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: Day, newItem: Day): Boolean {
                return oldItem.text == newItem.text
            }

        }
    }

    interface DayClickListener {
        fun onDayClick(position:Int)
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val day = currentList[position]
        day?.let {
            holder.itemView.apply {
                // Today gets the selection colour and every other day the normal text colour; the
                // selected and unselected branches below may override this for today only.
                if(day.today) findViewById<TextView>(dateTextView).setTextColor( ContextCompat.getColor(context, R.color.calendarSelectionBackground))
                else  findViewById<TextView>(dateTextView).setTextColor(ContextCompat.getColor(context, R.color.boxTextColor))

                if(day.selected) {
                    // When today is also selected, it is drawn in the normal text colour on the
                    // red background instead of the selection colour.
                    setBackgroundResource(R.drawable.background_round_red)
                    if(day.today) findViewById<TextView>(dateTextView).setTextColor( ContextCompat.getColor(context, R.color.boxTextColor))

                }
                else {
                    // Cells are recycled, so without clearing, a cell that last showed a selected
                    // day would keep the red background.
                    this.background = null
                    if(day.today) findViewById<TextView>(dateTextView).apply {
                        setTextColor( ContextCompat.getColor(context, R.color.calendarSelectionBackground))
                    }

                }

                // the first seven cells are dimmed and ignore clicks; the others are drawn in full
                findViewById<TextView>(dateTextView).alpha = if(position in 0..6) 0.5F else 1F

                this.findViewById<ConstraintLayout>(container).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        if(position < 0 || position > 6) {
                            // Cells with empty text report nothing, so only cells that show a date
                            // can reach the listener.
                            if(currentList[position].text.isNotEmpty()) {
                                listener?.onDayClick(position)
                            }
                        }

                    }
                })
            }

            holder.itemView.apply {
                findViewById<TextView>(dateTextView).text = day.text
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.day_view,parent,false)
        return CalendarViewHolder(view)
    }


    class CalendarViewHolder(v:View):RecyclerView.ViewHolder(v.rootView)
}
