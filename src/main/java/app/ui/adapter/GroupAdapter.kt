/*
 * Lists groups with an icon chosen by group type beside the group name, and passes a tapped group
 * to the listener function. Rows come from the group_view layout. Each bind attaches a
 * GroupClickListener that carries the bound group. Groups are matched by id and compared in full
 * for content changes.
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
import app.profile.ViewIds.groupNameTextView
import app.profile.ViewIds.groupTypeImageView
import app.expense.model.Group
import com.elrivio.wally.R

class GroupAdapter(var listener:(Group)->Unit):ListAdapter<Group,RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<Group>(){
            override fun areItemsTheSame(oldItem: Group, newItem: Group): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Group, newItem: Group): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = currentList[position]
        data?.let { data ->
            val v = holder.itemView
            // A group with no type shows the default icon.
            val typeId = data.type?.id ?: 0L
            typeId?.let { id ->
                val icons = when(id) {
                    1L -> R.drawable.group_apartment
                    2L -> R.drawable.group_friends
                    3L -> R.drawable.group_trip
                    else ->R.drawable.group_apartment
                }

                v.findViewById<ImageView>(groupTypeImageView).apply {
                    setImageResource(icons)
                }
            }

            v.findViewById<TextView>(groupNameTextView).apply {
                text = data.name
            }

            // The listener reads adapter.listener on each tap, so assigning a new listener also
            // applies to rows bound earlier.
            holder.itemView.setOnClickListener(GroupClickListener(this,data))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.group_view,parent,false)
        // onBindViewHolder reads only holder.itemView, so binding does not depend on this holder's
        // own members.
        return GroupTypeAdapter.GroupTypeViewHolder(view)
    }


}
