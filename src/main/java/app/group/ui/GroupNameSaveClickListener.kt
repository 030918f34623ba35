/*
 * Validates the group name field. When the field has text, the name is written into the activity's
 * group and the update runs through the activity.
 */
package app.group.ui

import android.view.View
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.elrivio.wally.R
import com.elrivio.wally.ui.activity.GroupEditActivity

internal class GroupNameSaveClickListener(
    private val activity: GroupEditActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val editableGroupName: CharSequence? =
            (activity.findViewById<View>(R.id.groupEditText) as TextInputEditText).text

        // Only empty text is rejected. Whitespace such as " " passes and is saved as it stands.
        if (editableGroupName == null || editableGroupName.isEmpty()) {
            val groupTextLayout: TextInputLayout =
                activity.findViewById<View>(R.id.groupEditTextLayout) as TextInputLayout
            groupTextLayout.error = activity.getString(R.string.error_empty_group_name)

        }
        else {
            // The name is set on the group before the update action runs, so the update sees the
            // new value.
            activity.group.name = editableGroupName.toString()

            activity.runAction { activity.viewModel.updateGroup(activity.group) }
        }
    }
}
