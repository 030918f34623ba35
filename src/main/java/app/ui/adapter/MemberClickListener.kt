/*
 * Toggles a member's selection on tap, but only when the adapter is selectable. The current state
 * is read from the check mark's visibility, not from the User. The User's selected flag and the
 * check mark are then flipped directly on the row, without rebinding through the adapter.
 */
package app.ui.adapter

import android.view.View
import android.widget.ImageView
import app.profile.ViewIds.checkImageView
import app.expense.model.User

class MemberClickListener(val member:User,val itemView:View, val adapter:MemberAdapter, position:Int):View.OnClickListener {
    override fun onClick(v: View?) {
        if(adapter.selectable) {
            itemView.findViewById<ImageView>(checkImageView).apply {
                if (visibility == View.VISIBLE) {
                    member.selected = false
                    itemView.findViewById<ImageView>(checkImageView).apply {
                        visibility = View.INVISIBLE
                    }
                } else {
                    member.selected = true
                    itemView.findViewById<ImageView>(checkImageView).apply {
                        visibility = View.VISIBLE
                    }
                }
            }
        }


    }
}
