/*
 * Starts the member selection screen with a copy of the group's current members and expects its
 * result under request code 1.
 */
package app.group.ui

import android.content.Intent
import android.view.View
import com.elrivio.wally.ui.activity.GroupEditActivity
import com.elrivio.wally.ui.activity.SelectMembersActivity

internal class SelectMembersClickListener(
    private val activity: GroupEditActivity
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val intent = Intent(activity, SelectMembersActivity::class.java)
        // putParcelableArrayListExtra requires an ArrayList, which is why the members are copied.
        val userList = ArrayList(activity.group.members)
        intent.putParcelableArrayListExtra("INTENT_USER_LIST", userList)
        activity.startActivityForResult(intent, 1)
    }
}
