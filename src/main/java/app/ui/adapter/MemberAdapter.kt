/*
 * Shows users as rows with full name, initials and a check mark that reflects each user's selected
 * flag. Each bind attaches a MemberClickListener. That listener toggles the flag and the check
 * mark only while selectable is true. Users are matched by id through MemberDiffCallback.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.profile.ViewIds.checkImageView
import app.profile.ViewIds.initialTextView
import app.profile.ViewIds.nameTextView
import app.expense.model.User
import com.elrivio.wally.R

class MemberAdapter(var selectable:Boolean = false):ListAdapter<User,RecyclerView.ViewHolder>(MemberDiffCallback()) {


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val v = holder.itemView
        val data = currentList[position]
        data?.let { find ->
            v.findViewById<TextView>(nameTextView).apply {
                // Missing names become empty strings, and trim removes the leftover space, so a
                // user with only a first name shows that name with no trailing space.
                text = "${find.firstName.orEmpty()} ${find.lastName.orEmpty()}".trim()
            }
            // Initials are rebuilt on every bind: the first letter of the first name, then the
            // first letter of the last name appended. Names starting with A and L give "AL", and a
            // last name alone gives a single letter.
            v.findViewById<TextView>(initialTextView).text = ""
            find.firstName?.let { name ->
                if(name.isNotEmpty())
                    v.findViewById<TextView>(initialTextView).apply {
                        text = name[0].toString()
                    }
            }

            find.lastName?.let { name ->
                if(name.isNotEmpty())
                    v.findViewById<TextView>(initialTextView).apply {
                        text = "${text}${name[0]}"
                    }
            }

            v.findViewById<ImageView>(checkImageView).apply {
                visibility = if(find.selected) View.VISIBLE else View.INVISIBLE
            }

            v.setOnClickListener(MemberClickListener(find,v,this,position))
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.split_member_view,parent,false)
        return MemberViewHolder(view)
    }


    /** Shows these users, as submitList does. */
    fun setItems(items: List<User>) = submitList(items)

    class MemberViewHolder(v:View):RecyclerView.ViewHolder(v.rootView)
}
