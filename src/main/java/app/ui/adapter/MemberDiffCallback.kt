/*
 * Diff rules for user lists: users with the same id are one item, and any inequality between them
 * counts as changed content.
 */
package app.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import app.expense.model.User

class MemberDiffCallback : DiffUtil.ItemCallback<User>() {

    override fun areItemsTheSame(oldItem: User, newItem: User): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: User, newItem: User): Boolean {
        return oldItem == newItem
    }
}
