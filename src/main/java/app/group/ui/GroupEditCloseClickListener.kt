/*
 * Asks the user to confirm before closing the group edit screen, and passes finish as the action
 * to run once confirmed.
 */
package app.group.ui

import android.view.View
import com.elrivio.wally.R
import com.elrivio.wally.ui.activity.GroupEditActivity

internal class GroupEditCloseClickListener(
    private val activity: GroupEditActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.showConfirmation(
            activity.getString(R.string.close_update_group_message),
            { activity.finish() }
        )
    }
}
