/*
 * Advances the group type pager by one page and stops at the last type.
 */
package app.group.ui

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.elrivio.wally.R
import com.elrivio.wally.ui.activity.GroupEditActivity

internal class GroupTypeNextClickListener(
    private val activity: GroupEditActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // With 3 types, a click moves from page 0 to 1 or from 1 to 2, and does nothing on page 2.
        if (activity.findViewById<ViewPager2>(R.id.groupTypeViewPager)
                .currentItem != activity.groupTypes.size - 1
        ) {
            val viewPager2: ViewPager2 =
                activity.findViewById<View>(R.id.groupTypeViewPager) as ViewPager2
            // currentItem++ goes through the setter, which scrolls the pager to the next page.
            viewPager2.currentItem++
        }
    }
}
