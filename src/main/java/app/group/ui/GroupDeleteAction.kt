package app.group.ui

import com.elrivio.wally.ui.activity.GroupActivity

/** Deletes the current group on behalf of the given user. */
internal class GroupDeleteAction(
    private val userId: Long,
    private val activity: GroupActivity
) : () -> Unit {
    override fun invoke() {
        // The group id is read from the activity when this runs, not when the action is built.
        activity.viewModel.deleteGroup(activity.group.id, userId)
    }
}
