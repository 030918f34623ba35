/*
 * Flips a member's participation on click when the adapter is toggleable, judging the current
 * state from the check mark's visibility rather than from participating.
 */
package app.ui.adapter

import android.view.View
import android.widget.ImageView
import app.expense.model.ExpenseMember
import app.profile.ViewIds

class SplitMemberClickListener(
    private val view: View,
    private val member: ExpenseMember,
    private val splitMemberAdapter: SplitMemberAdapter
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (splitMemberAdapter.toggleable) {
            if (view.findViewById<ImageView>(ViewIds.checkImageView).visibility == View.VISIBLE) {
                // The member is changed in place and no adapter notify is called, so the amount
                // view updates only on the next bind.
                member.participating = false
                // INVISIBLE keeps the check mark's space, as when the row is bound.
                view.findViewById<ImageView>(ViewIds.checkImageView).visibility = View.INVISIBLE
            } else {
                member.participating = true
                view.findViewById<ImageView>(ViewIds.checkImageView).visibility = View.VISIBLE
            }
        }
    }
}
