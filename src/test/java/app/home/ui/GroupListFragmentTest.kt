/*
 * Checks the groups tab: which groups the signed-in user sees, their type icons, and the empty and
 * failed-reload states. Groups are seeded on the backend before openGroupsTab runs. Each check
 * polls with idleUntil because the list fills asynchronously.
 */
package app.home.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elrivio.wally.R
import com.elrivio.wally.ui.activity.SignedInUser
import com.elrivio.wally.ui.activity.idleUntil
import com.elrivio.wally.ui.activity.openGroupsTab
import com.elrivio.wally.ui.activity.rows
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class GroupListFragmentTest {

    private val server = SignedInUser()

    @After
    fun stop() = server.backend.stop()

    @Test
    fun theGroupsIMadeOrBelongToAreListedWithTheirTypeIcons() {
        val me = server.user
        val ravi = server.friend("Ravi", "+15550101")
        // Of the three seeded groups, the test expects only those that include the signed-in user.
        // The last one lists only the friend, so it is left out and the list holds two.
        server.group("Flat", 1, me, me)
        server.group("Trip", 3, ravi, ravi, me)
        server.group("Office", 2, ravi, ravi)

        val list = openGroupsTab().requireView().findViewById<RecyclerView>(R.id.groupRecyclerView)
        idleUntil { list.adapter!!.itemCount == 2 }

        val rows = list.rows()
        assertEquals(listOf("Flat", "Trip"), rows.map { it.findViewById<TextView>(R.id.groupNameTextView).text.toString() })
        // Icons are compared by the resource id each drawable was created from, as recorded by
        // Robolectric's shadow.
        assertEquals(listOf(R.drawable.group_apartment, R.drawable.group_trip),
            rows.map { shadowOf(it.findViewById<ImageView>(R.id.groupTypeImageView).drawable).createdFromResId })
        assertEquals(View.GONE, list.rootView.findViewById<View>(R.id.noGroupLayout).visibility)
        assertEquals(View.VISIBLE, list.rootView.findViewById<View>(R.id.createButton).visibility)
    }

    @Test
    fun noGroupsShowsThePlaceholderAndAFailedReloadAToast() {
        val groups = openGroupsTab()
        idleUntil { groups.requireView().findViewById<View>(R.id.noGroupLayout).visibility == View.VISIBLE }

        server.backend.stop()
        // Calling onActivityResult with RESULT_OK triggers a reload while the backend is stopped.
        // The reload fails with a toast, and the create button stays visible.
        groups.onActivityResult(1, android.app.Activity.RESULT_OK, null)
        idleUntil { ShadowToast.getTextOfLatestToast() == "Something went wrong. Please try again." }
        assertEquals(View.VISIBLE, groups.requireView().findViewById<View>(R.id.createButton).visibility)
    }
}
