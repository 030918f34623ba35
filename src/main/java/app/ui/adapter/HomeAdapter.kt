/*
 * Builds a home list of exactly two fixed rows: a yesterday-amount row and a repeat card. The
 * position doubles as the view type, so onCreateViewHolder inflates the yesterday layout for
 * position 0 and the repeat card for position 1. onBindViewHolder then fills each row from items
 * at the same index. A click on the repeat card goes through HomeRepeatClickListener back to
 * onRepeatClick.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.profile.ViewIds
import com.google.android.material.card.MaterialCardView
import com.elrivio.wally.R
import com.elrivio.wally.model.ui.CurrencyTextView

/**
 * items must hold at least two entries: index 0 is the text for the yesterday row and index 1 the
 * text for the repeat card, and binding with fewer throws IndexOutOfBoundsException.
 */
class HomeAdapter(
    text: String?,
    var items: ArrayList<String>,
    var onRepeatClick: () -> Unit
) : RecyclerView.Adapter<HomeAdapter.HomeViewHolder>() {

    class HomeViewHolder(val view: View) : RecyclerView.ViewHolder(view.rootView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder {
        if (viewType == 0)
            return HomeViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.include_yesterday_view,
                    parent,
                    false
                )
            )
        else return HomeViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.repeat_home_card,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        // Fixed at two, whatever the size of items.
        return 2
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: HomeViewHolder, position: Int) {
        if (position == 0) {
            holder.view.findViewById<CurrencyTextView>(ViewIds.yesterdayMoneyTextView).text =
                items[position]
        } else {
            holder.view.findViewById<TextView>(ViewIds.subTitleTextView).text = items[position]
            // The string "0" means nothing to repeat: the click listener is removed and the caption
            // says so.
            if (items[position] != "0") {
                holder.view.findViewById<MaterialCardView>(ViewIds.repeatCardView)
                    .setOnClickListener(HomeRepeatClickListener(this))
                holder.view.findViewById<TextView>(ViewIds.repeatCaptionTextView).text =
                    holder.view.context.getString(R.string.click_here_to_add_your_pending_expenses)
            } else {
                // Clearing the listener drops one set by an earlier bind of the same recycled
                // card.
                holder.view.findViewById<MaterialCardView>(ViewIds.repeatCardView).setOnClickListener(null)
                holder.view.findViewById<TextView>(ViewIds.repeatCaptionTextView).text =
                    holder.view.context.getString(R.string.you_have_no_expenses_to_be_repeated)
            }
        }
    }

}
