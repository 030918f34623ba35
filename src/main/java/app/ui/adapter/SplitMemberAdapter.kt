/*
 * Lists the members of a split, each with a name, initials, a check mark for participation and,
 * optionally, an amount. Rows come in through setMembers or submitList and are diffed by member id
 * and by equality. A click on a row goes to SplitMemberClickListener, which flips participation
 * when toggleable is true. showAmounts and amount decide whether an amount is shown at all.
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
import app.expense.model.ExpenseMember
import app.profile.ViewIds
import app.session.PrefsStore
import com.elrivio.wally.R
import com.elrivio.wally.model.ui.CurrencyTextView
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * amount, when given, is the single value shown on every participating row and is not divided
 * among members. toggleable is read at click time, not at bind time.
 */
class SplitMemberAdapter(
    var preferences: PrefsStore?,
    var toggleable : Boolean = true,
    var showAmounts: Boolean = true,
    val amount: Float? = null,
) : ListAdapter<ExpenseMember, SplitMemberAdapter.MemberViewHolder>(DIFF_CALLBACK) {

    class MemberViewHolder(val view: View) : RecyclerView.ViewHolder(view.rootView)

    /** Shows these members, as submitList does. */
    fun setMembers(members: List<ExpenseMember>) = submitList(members)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
        return MemberViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.split_member_view,
                parent,
                false
            )
        )
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ExpenseMember>() {
            override fun areItemsTheSame(oldItem: ExpenseMember, newItem: ExpenseMember): Boolean {
                // Rows count as the same item when the member ids match, and as unchanged when the
                // rows are equal, participation included.
                return oldItem.member?.id == newItem.member?.id
            }

            override fun areContentsTheSame(
                oldItem: ExpenseMember,
                newItem: ExpenseMember
            ): Boolean {
                return oldItem == newItem
            }

        }
    }

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        val member = getItem(position)
        // Rows whose member is null are left unbound: no text, check state or click listener is
        // set.
        member.member?.let {
            run {
                amount?.let {
                    // The amount shows only when amount is non-null, the member participates and
                    // showAmounts is true. In every other case the amount view is GONE.
                    if (member.participating && showAmounts) {
                        val amountString = amount.toString()
                        // Separators are forced to ',' and '.' so the output does not vary by
                        // locale. A Float 1234.5 gives "1234.5", which formats as "1,234.50",
                        // while 0f gives "0.0" and takes the "0.00" branch.
                        val symbols = DecimalFormatSymbols.getInstance(Locale.getDefault())
                        symbols.groupingSeparator = ','
                        symbols.decimalSeparator = '.'
                        // Grouped amount with two decimals, "0.00" for an empty or zero amount
                        val decimalString =
                            if (amountString.isNotEmpty() && amountString != "0" && amountString != "0.0") {
                                DecimalFormat("#,##0.00", symbols).format(
                                    amountString.replace(",", "").toDouble())
                            } else {
                                "0.00"
                            }
                        holder.view.findViewById<CurrencyTextView>(ViewIds.amountTextView).text =
                            String.format(holder.view.context.getString(R.string.amount_string),
                                preferences?.getCurrency()?.symbol,
                                decimalString)
                        holder.view.findViewById<CurrencyTextView>(ViewIds.amountTextView).visibility =
                            View.VISIBLE
                    } else holder.view.findViewById<CurrencyTextView>(ViewIds.amountTextView).visibility = View.GONE
                } ?: run {
                    holder.view.findViewById<CurrencyTextView>(ViewIds.amountTextView).visibility =
                        View.GONE
                }
            }
            // Missing parts become empty and trim removes the stray space, so a member with only a
            // first name shows just that name.
            holder.view.findViewById<TextView>(ViewIds.nameTextView).text =
                "${it.firstName.orEmpty()} ${it.lastName.orEmpty()}".trim()
            // Cleared first because rows are recycled. The initials are then the first letter of
            // the first name followed by the first letter of the last name, and a null or empty
            // part is skipped.
            holder.view.findViewById<TextView>(ViewIds.initialTextView).text = ""
            it.firstName?.let { name ->
                if (name.isNotEmpty()) {
                    holder.view.findViewById<TextView>(ViewIds.initialTextView).text =
                        name[0].toString()
                }
            }
            it.lastName?.let { name ->
                if (name.isNotEmpty()) {
                    holder.view.findViewById<TextView>(ViewIds.initialTextView).text =
                        "${holder.view.findViewById<TextView>(ViewIds.initialTextView).text}${name[0]}"
                }
            }
            holder.view.findViewById<ImageView>(ViewIds.checkImageView).visibility =
                if (member.participating) View.VISIBLE else View.INVISIBLE

            // The listener gets this row's view and the same ExpenseMember object the list holds,
            // so its change reaches the list's item directly.
            holder.view.setOnClickListener(SplitMemberClickListener(holder.view, member, this))
        }
    }
}
