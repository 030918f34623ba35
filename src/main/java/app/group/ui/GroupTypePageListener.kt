/*
 * Keeps the next control and the group's type in step with the selected pager page. The next
 * layout is hidden on the last page, and the group takes the type at the selected position.
 */
package app.group.ui

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.elrivio.wally.R
import com.elrivio.wally.ui.activity.GroupEditActivity

internal class GroupTypePageListener(
    private val activity: GroupEditActivity
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val constraintLayout: ConstraintLayout =
            activity.findViewById<View>(R.id.nextLayout) as ConstraintLayout
        if (position == activity.groupTypes.size - 1) {
            constraintLayout.visibility = View.GONE
        }
        else {
            constraintLayout.visibility = View.VISIBLE
        }
        // The position indexes groupTypes directly, so the pager needs one page per type, in the
        // same order.
        activity.group.type = activity.groupTypes[position]
    }
}
