/*
 * Shows expenses waiting to be repeated, each row with a title, an amount in the stored currency,
 * a repeat date and a subcategory icon. Rows arrive through submitList and are diffed by id and by
 * equality. Only the first row shows the add and remove buttons. Their clicks go through
 * RepeatExpenseAddClickListener and RepeatExpenseRemoveClickListener to onAddClick and
 * onRemoveClick, with that row's Expense.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.category.CategoryCatalog
import app.expense.model.Expense
import app.profile.ViewIds
import app.session.PrefsStore
import com.google.android.material.button.MaterialButton
import com.elrivio.wally.R
import com.elrivio.wally.model.ui.CurrencyTextView
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

@Suppress("DuplicatedCode")
class RepeatExpenseAdapter(
    var preferences: PrefsStore,
    var onAddClick : (expense: Expense) -> Unit,
    var onRemoveClick : (expense: Expense) -> Unit
) : ListAdapter<Expense, RepeatExpenseAdapter.RepeatExpenseViewHolder>(DIFF_CALLBACK) {

    class RepeatExpenseViewHolder(val view: View) : RecyclerView.ViewHolder(view.rootView)

    /**
     * Icon resource ids looked up by subcategory id, built once when the adapter is created.
     */
    val categoryIcons = CategoryCatalog().iconResIds

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RepeatExpenseViewHolder {
        return RepeatExpenseViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.repeat_expense_view,
                parent,
                false
            )
        )
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Expense>() {
            override fun areItemsTheSame(oldItem: Expense, newItem: Expense): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Expense, newItem: Expense): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onBindViewHolder(holder: RepeatExpenseViewHolder, position: Int) {
        getItem(position)?.let { expense ->
            holder.view.findViewById<TextView>(ViewIds.titleTextView).text = expense.text
            // The currency symbol is read from preferences on each bind, so a currency change
            // shows up on the next rebind.
            holder.view.findViewById<CurrencyTextView>(ViewIds.amountTextView).text =
                String.format(holder.view.context.getString(R.string.amount_string),
                    preferences.getCurrency()?.symbol,
                    expense.amount.toString())
            // LocalDateTime.parse expects ISO local date-time text such as yyyy-MM-ddTHH:mm[:ss]
            // and throws DateTimeParseException on anything else. A null repeatedAt shows no time.
            holder.view.findViewById<TextView>(ViewIds.timeTextView).text = ""
            expense.repeatedAt?.let {
                val dateString =
                    LocalDateTime.parse(it).format(
                        DateTimeFormatter.ofPattern("dd-MM-yyyy"))
                holder.view.findViewById<TextView>(ViewIds.timeTextView).text = "Repeat on $dateString ?"
            }
            // With no subcategory, or no icon for its id, setImageResource is not called and the
            // image stays as it was.
            expense.subCategory?.let {
                categoryIcons[it.id]?.let {
                    holder.view.findViewById<ImageView>(ViewIds.categoryImageView)
                        .setImageResource(it)
                }
            }
            // Only the first row can be acted on. INVISIBLE keeps the buttons' space, so every row
            // keeps the same layout, and invisible buttons take no clicks.
            if (position == 0) {
                holder.view.findViewById<MaterialButton>(ViewIds.buttonPositive).visibility =
                    View.VISIBLE
                holder.view.findViewById<MaterialButton>(ViewIds.buttonNegative).visibility =
                    View.VISIBLE
            } else {
                holder.view.findViewById<MaterialButton>(ViewIds.buttonPositive).visibility =
                    View.INVISIBLE
                holder.view.findViewById<MaterialButton>(ViewIds.buttonNegative).visibility =
                    View.INVISIBLE
            }
            // Listeners are set on every row, hidden or not, and each captures the expense of this
            // bind.
            holder.view.findViewById<MaterialButton>(ViewIds.buttonPositive)
                .setOnClickListener(RepeatExpenseAddClickListener(this, expense))

            holder.view.findViewById<MaterialButton>(ViewIds.buttonNegative)
                .setOnClickListener(RepeatExpenseRemoveClickListener(this, expense))
        }
    }
}
