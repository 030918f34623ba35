/*
 * Binds a paged list of expenses into rows showing title, relative time, author, amount and a
 * subcategory icon, and passes a tapped expense to itemClickHandler. Rows whose item is not yet
 * loaded get a null item from the paged list. For those rows setLoading swaps every real view for
 * its placeholder. A loaded row swaps them back before its fields are filled. Preferences supply
 * the currency symbol, and currentUserId decides whether the author line is shown. Expenses are
 * matched by id and compared in full for content changes.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.profile.ViewIds.amountPlaceHolder
import app.profile.ViewIds.amountTextView
import app.profile.ViewIds.authorLayout
import app.profile.ViewIds.authorPlaceHolder
import app.profile.ViewIds.authorTextView
import app.profile.ViewIds.categoryImageView
import app.profile.ViewIds.categoryPlaceHolder
import app.profile.ViewIds.timePlaceHolder
import app.profile.ViewIds.timeTextView
import app.profile.ViewIds.titlePlaceHolder
import app.profile.ViewIds.titleTextView
import app.expense.model.Expense
import app.session.DateConverter
import app.session.PrefsStore
import app.category.CategoryCatalog
import com.elrivio.wally.R
import com.elrivio.wally.model.ui.CurrencyTextView

class ExpenseAdapter(private var preferences:PrefsStore,private var currentUserId:Long?,var itemClickHandler:(Expense)->Unit):PagedListAdapter<Expense, RecyclerView.ViewHolder>(
    diffCallback) {

    /**
     * Converts the stored UTC creation time to local time before it is turned into relative text.
     */
    private val dateConverter = DateConverter()
    /**
     * Icon resource ids looked up by subcategory id; when the lookup yields null, the row shows no
     * icon.
     */
    private val categoryImages = CategoryCatalog().iconResIds
    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<Expense>(){
            override fun areItemsTheSame(oldItem: Expense, newItem: Expense): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Expense, newItem: Expense): Boolean {
                return oldItem == newItem
            }

        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem gives null for a position whose page is not yet loaded, which the null branch at
        // the end handles.
        val data = getItem(position)
        (holder as ExpenseAdapter.ExpenseViewHolder).apply {
            data?.let { data ->
                itemView.setOnClickListener(ExpenseClickListener(this@ExpenseAdapter, data))

                holder.apply {

                    // Must run before the author check below: it makes the author layout visible,
                    // and that check may hide it again for the current user's own expenses.
                    setLoading(holder, false)
                    itemView.findViewById<TextView>(titleTextView).apply {
                        text = data.text
                    }

                    // Cleared first so that a recycled row whose expense has no creation time does
                    // not keep the previous expense's time.
                    itemView.findViewById<TextView>(timeTextView).text = ""
                    data.createdAt?.let { dataTime ->

                        val fireDate = dateConverter.parseUtcToLocal(dataTime)
                        // The relative wording is built from the local time plus the localized
                        // words for ago and yesterday.
                        val dateString =  formatRelativeTime(fireDate,itemView.context.getString(R.string.ago),itemView.context.getString(R.string.yesterday))
                        itemView.findViewById<TextView>(timeTextView).apply {
                            text = dateString
                        }



                    }

                    // Other users' expenses show the author's first name, and the current user's
                    // own expenses hide the author line. When both ids are null they compare
                    // equal, so the line is hidden.
                    if(data.user?.id != currentUserId) {
                        itemView.findViewById<TextView>(authorTextView).apply {
                            text = data.user?.firstName
                        }
                    }else {
                        itemView.findViewById<LinearLayout>(authorLayout).apply {
                            visibility = View.GONE
                        }
                    }

                    // The currency may be absent, in which case a null symbol is passed to the
                    // format as it is.
                    val currentCurrency = preferences.getCurrency()
                    itemView.findViewById<CurrencyTextView>(amountTextView).apply {
                        // amount_string takes the currency symbol as its first argument and the
                        // amount as its second.
                        val price = itemView.context.getString(R.string.amount_string)
                        // With no members the full amount is shown. Otherwise only the
                        // participating members' share is shown, e.g. an amount of 90.0 with 3
                        // participating gives 30.0; with none participating, the full amount.
                        text = if (data.members.isEmpty()) String.format(price,currentCurrency?.symbol,data.amount.toString()) else
                        {

                            val participantCount = data.members.count { member ->  member.participating }
                            val share = if (participantCount == 0) data.amount else data.amount?.div(participantCount)
                            String.format(price,currentCurrency?.symbol,share)
                        }

                    }

                    // Cleared before the lookup so that a recycled row whose expense has no icon
                    // does not keep the previous row's icon.
                    itemView.findViewById<ImageView>(categoryImageView).setImageDrawable(null)
                    val icon =
                        data.subCategory?.id?.let { id -> categoryImages[id] }

                    icon?.let { icon ->
                        itemView.findViewById<ImageView>(categoryImageView).apply {
                            setImageResource(icon)
                        }
                    }


                }

            }
            // Unloaded rows show only the placeholder views, and a tap opens nothing.
            if (data == null) {
                setLoading(holder, true)
                itemView.setOnClickListener(null)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.expense_view,parent,false)
        return ExpenseViewHolder(view)
    }

    /**
     * Shows either the real views or their placeholders, never both. With isLoading true, the
     * category, title, amount, time and author views become invisible and each placeholder becomes
     * visible; false does the reverse. INVISIBLE rather than GONE keeps each view's space in the
     * layout.
     */
    fun setLoading(holder:ExpenseViewHolder, isLoading:Boolean) {
        val value = if(isLoading) View.INVISIBLE else View.VISIBLE
        val invertedValue = if(isLoading) View.VISIBLE else View.INVISIBLE
        val itemView = holder.itemView
        itemView.findViewById<ImageView>(categoryImageView).apply {
            visibility = value
        }
        itemView.findViewById<TextView>(titleTextView).apply {
            visibility = value
        }
        itemView.findViewById<CurrencyTextView>(amountTextView).apply {
            visibility = value
        }
        itemView.findViewById<TextView>(timeTextView).apply {
            visibility = value
        }
        itemView.findViewById<LinearLayout>(authorLayout).apply {
            visibility = value
        }

        itemView.findViewById<View>(categoryPlaceHolder).apply {
            visibility = invertedValue
        }

        itemView.findViewById<View>(titlePlaceHolder).apply {
            visibility = invertedValue
        }

        itemView.findViewById<View>(amountPlaceHolder).apply {
            visibility = invertedValue
        }

        itemView.findViewById<View>(timePlaceHolder).apply {
            visibility = invertedValue
        }
        itemView.findViewById<View>(authorPlaceHolder).apply {
            visibility = invertedValue
        }

    }


    class ExpenseViewHolder(v:View):RecyclerView.ViewHolder(v.rootView)
}
