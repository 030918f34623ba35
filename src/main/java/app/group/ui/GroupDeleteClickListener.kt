/*
 * Asks for confirmation before deleting the current group, then runs the delete through the
 * activity on behalf of the stored user.
 */
package app.group.ui

import android.view.View
import com.elrivio.wally.R
import com.elrivio.wally.ui.activity.GroupActivity

internal class GroupDeleteClickListener(
    private val activity: GroupActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val deleteGroupConfirmationMessage: String =
            activity.getString(R.string.delete_group_confirmation)
        activity.showConfirmation(
            deleteGroupConfirmationMessage,
            {
                // With no stored user data the id is null, and the confirmed delete is skipped
                // without any message.
                val userId = activity.preferences.getUserData()?.id
                if (userId != null) {
                    // toLong() converts the id to the Long that GroupDeleteAction takes.
                    activity.runAction(GroupDeleteAction(userId.toLong(), activity))
                }
            })
    }
}
