/*
 * Shows a list of group types as rows, each with an optional image and a name, inflated from one
 * row layout. The adapter reads groupTypes directly by position with no diffing, so the list it
 * holds sets both the row count and the row content.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.expense.model.GroupType
import app.profile.ViewIds
import com.elrivio.wally.R

class GroupTypeAdapter(var groupTypes: ArrayList<GroupType>) :
    RecyclerView.Adapter<GroupTypeAdapter.GroupTypeViewHolder>() {

    class GroupTypeViewHolder(val view: View) : RecyclerView.ViewHolder(view.rootView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupTypeViewHolder {
        return GroupTypeViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.group_item_view,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return groupTypes.size
    }

    override fun onBindViewHolder(holder: GroupTypeViewHolder, position: Int) {
        // A null imageResourceId leaves the ImageView untouched rather than clearing it.
        groupTypes[position].imageResourceId?.let {
            holder.view.findViewById<ImageView>(ViewIds.groupTypeImageView)
                .setImageResource(it)
        }
        holder.view.findViewById<TextView>(ViewIds.groupTypeTextView).text =
            groupTypes[position].name

    }
}
