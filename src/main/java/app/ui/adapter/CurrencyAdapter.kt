/*
 * Paged adapter for currencies. A loaded row shows the currency's name and symbol and passes
 * clicks to onItemClick. A position the paged list has not loaded yet comes back null and shows
 * placeholder views with no click handler. setPlaceholderVisible always sets the text pair and the
 * placeholder pair to opposite visibilities, so only one pair shows in a row.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.elrivio.wally.R
import app.expense.model.Currency
import app.profile.ViewIds

class CurrencyAdapter(
    var onItemClick: (Currency?) -> Unit
) : PagedListAdapter<Currency, CurrencyAdapter.CurrencyViewHolder>(diffCallback) {

    class CurrencyViewHolder(view: View) : RecyclerView.ViewHolder(view.rootView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CurrencyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.currency_view,
                parent,
                false
            )
        return CurrencyViewHolder(view)
    }

    override fun onBindViewHolder(holder: CurrencyViewHolder, position: Int) {

        // getItem returns null for a position that is still an unloaded placeholder in the
        // PagedList.
        getItem(position)?.let {

            holder.itemView.findViewById<TextView>(ViewIds.nameTextView).text = it.name
            holder.itemView.findViewById<TextView>(ViewIds.symbolTextView).text = it.symbol
            holder.itemView.setOnClickListener(CurrencyClickListener(this, it))
            setPlaceholderVisible(holder, false)

        } ?: run { setPlaceholderVisible(holder, true); holder.itemView.setOnClickListener(null) }

    }

    /**
     * With true, the name and symbol become INVISIBLE (they keep their size) and the placeholders
     * show; with false, the reverse.
     */
    fun setPlaceholderVisible(holder: CurrencyViewHolder, visible: Boolean) {

        val visibility = if (visible) View.INVISIBLE else View.VISIBLE
        val placeholderVisibility = if (visible) View.VISIBLE else View.INVISIBLE
        holder.itemView.findViewById<TextView>(ViewIds.nameTextView).visibility = visibility
        holder.itemView.findViewById<TextView>(ViewIds.symbolTextView).visibility = visibility
        holder.itemView.findViewById<View>(ViewIds.namePlaceHolder).visibility = placeholderVisibility
        holder.itemView.findViewById<View>(ViewIds.symbolPlaceHolder).visibility = placeholderVisibility

    }

    companion object {
        /**
         * Rows are matched by currency id and rebound when any other field differs.
         */
        val diffCallback = object : DiffUtil.ItemCallback<Currency>() {
            override fun areItemsTheSame(oldItem: Currency, newItem: Currency): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Currency, newItem: Currency): Boolean {
                return oldItem == newItem
            }
        }
    }
}
