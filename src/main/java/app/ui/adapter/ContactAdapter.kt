/*
 * Lists users with their full name, initials and a check mark showing selection, and can filter
 * them by name. usersList holds the full set. Each filter run stores its matches in usersFiltered
 * and submits them, so the rows shown are the last filter result. Selection lives on the User
 * objects and ContactCheckListener toggles it, so a selection survives filtering and rebinding.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.elrivio.wally.R
import app.expense.model.User
import app.profile.ViewIds
import java.util.Locale

class ContactAdapter(var usersList: List<User>) : ListAdapter<User, ContactAdapter.ContactViewHolder>(diffCallback), Filterable {

    /**
     * Starts as the full list and is overwritten by every filtering run.
     */
    var usersFiltered = usersList

    class ContactViewHolder(view: View) : RecyclerView.ViewHolder(view.rootView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.contact_item_view, parent, false)

        return ContactViewHolder(view)

    }

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {

        val user = getItem(position)
        // Null name parts become empty, and trim removes the leftover space, so first name "Ana"
        // with a null last name shows "Ana".
        holder.itemView.findViewById<TextView>(ViewIds.nameTextView).text = "${user.firstName.orEmpty()} ${user.lastName.orEmpty()}".trim()

        // The initials view is cleared first because rows are recycled and could otherwise keep
        // the previous user's letters. For example, "Ana" "Lee" gives "AL", and a last name alone
        // gives "L".
        holder.itemView.findViewById<TextView>(ViewIds.initialTextView).text = ""
        user.firstName?.let {

            if (it.isNotEmpty()) {

                holder.itemView.findViewById<TextView>(ViewIds.initialTextView).text = "${it[0]}"

            }

        }

        user.lastName?.let {
            if (it.isNotEmpty()) {

                holder.itemView.findViewById<TextView>(ViewIds.initialTextView).text = "${holder.itemView.findViewById<TextView>(ViewIds.initialTextView).text}${it[0]}"

            }
        }

        // INVISIBLE keeps the check mark's space in the layout, so rows keep the same width
        // whether selected or not.
        holder.itemView.findViewById<ImageView>(ViewIds.checkImageView).visibility = if (user.isSelected) View.VISIBLE else View.INVISIBLE

        // The listener keeps this row's view and user so a click updates both together.
        holder.itemView.setOnClickListener(ContactCheckListener(holder.itemView, user))

    }

    override fun getFilter() = ContactFilter(this)

    inner class ContactFilter(private val adapter: ContactAdapter) : Filter() {

        // Android's Filter calls this on a worker thread. Matching is a case-insensitive substring
        // test on first and last name joined without a space. "nale" therefore matches "Ana Lee",
        // while "ana lee" matches nothing.
        override fun performFiltering(constraint: CharSequence): FilterResults {

            val charString = constraint.toString()

            // An empty query restores the full list.
            if (charString.isEmpty()) {

                usersFiltered = usersList

            } else {

                val filteredList = mutableListOf<User>()

                for (user in usersList) {

                    if (((user.firstName ?: "") + (user.lastName ?: "")).lowercase(Locale.getDefault()).contains(charString.lowercase(Locale.getDefault()))) {

                        filteredList.add(user)

                    }
                }

                // The matches are copied into a read-only list before being stored and returned.
                usersFiltered = filteredList.toList()
            }

            val filterResults = FilterResults()
            filterResults.values = usersFiltered
            return filterResults
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence, results: FilterResults) {

            // Filter calls this on the main thread. values is typed Any?, so it is cast back to
            // the list built in performFiltering.
            adapter.submitList(results.values as List<User>)
            adapter.notifyDataSetChanged()

        }

    }

    companion object {

        val diffCallback = object : DiffUtil.ItemCallback<User> () {

            // Rows are matched by user id and rebound when any other field differs.
            override fun areItemsTheSame(oldItem: User, newItem: User): Boolean {

                return oldItem.id == newItem.id

            }

            override fun areContentsTheSame(oldItem: User, newItem: User): Boolean {

                return oldItem == newItem

            }

        }

    }

}
