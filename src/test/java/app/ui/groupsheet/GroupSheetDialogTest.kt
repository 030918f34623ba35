/*
 * Tests creating a group from the groups tab's sheet: naming it, picking members from phone
 * contacts and saving it to the backend. The sheet starts the member picker for a result. The test
 * builds that picker from the captured intent, selects the only contact and hands its result back
 * to the activity, from where it must reach the sheet. It then checks the stored group and the
 * refreshed list, along with the empty-name and failed-save paths.
 */
package app.ui.groupsheet

import android.Manifest.permission.READ_CONTACTS
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.home.ui.GroupListFragment
import com.elrivio.wally.R
import com.elrivio.wally.ui.activity.SelectMembersActivity
import com.elrivio.wally.ui.activity.SignedInUser
import com.elrivio.wally.ui.activity.idleUntil
import com.elrivio.wally.ui.activity.openGroupsTab
import com.elrivio.wally.ui.activity.phoneContacts
import com.elrivio.wally.ui.activity.rows
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class GroupSheetDialogTest {

    private val server = SignedInUser()

    @After
    fun stop() = server.backend.stop()

    private fun openSheet(groups: GroupListFragment): GroupSheetDialog {
        groups.requireView().findViewById<View>(R.id.createButton).performClick()
        // Idling the main looper runs the pending fragment transaction, so the sheet exists in the
        // child fragment manager.
        shadowOf(Looper.getMainLooper()).idle()
        return groups.childFragmentManager.fragments.filterIsInstance<GroupSheetDialog>().single()
    }

    @Test
    fun aNamedTypedGroupGetsThePickedMembersAndIsListed() {
        val me = server.user
        val ravi = server.friend("Ravi", "+15550101")
        // The phone contact shares the friend's number and READ_CONTACTS is granted, and the
        // picker is then expected to list exactly one contact.
        phoneContacts("Ravi" to "+15550101")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_CONTACTS)
        val groups = openGroupsTab()
        val sheet = openSheet(groups)

        sheet.binding.groupEditText.setText("Goa")
        sheet.binding.nextLayout.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        sheet.binding.createButton.performClick()
        val pick = shadowOf(groups.requireActivity()).nextStartedActivityForResult
        val select = Robolectric.buildActivity(SelectMembersActivity::class.java, pick.intent).setup().get()
        val contacts = select.findViewById<RecyclerView>(R.id.contactRecyclerView)
        idleUntil { contacts.adapter?.itemCount == 1 }
        contacts.rows().single().performClick()
        select.findViewById<View>(R.id.finishButton).performClick()
        shadowOf(groups.requireActivity()).receiveResult(pick.intent, shadowOf(select).resultCode, shadowOf(select).resultIntent)

        val list = groups.requireView().findViewById<RecyclerView>(R.id.groupRecyclerView)
        idleUntil { list.adapter!!.itemCount == 1 }
        val stored = server.groupsOf(me).single()
        assertEquals("Goa", stored.name)
        assertEquals(2L, stored.type!!.id)
        assertEquals(me.id, stored.createdBy!!.id)
        // Members are stored with the picked friend first and the creator last.
        assertEquals(listOf(ravi.id, me.id), stored.members.map { it.id })
        // A successful save dismisses the sheet.
        assertFalse(sheet.isAdded)
    }

    @Test
    fun anEmptyNameIsRefusedAndAFailedSaveAsksToTryAgain() {
        val groups = openGroupsTab()
        val sheet = openSheet(groups)

        sheet.binding.createButton.performClick()
        assertEquals("Please enter a group name", sheet.binding.groupEditTextLayout.error)
        // An empty name stops at the error and never starts the member picker.
        assertNull(shadowOf(groups.requireActivity()).nextStartedActivity)

        server.backend.stop()
        sheet.binding.groupEditText.setText("Goa")
        sheet.binding.createButton.performClick()
        // The picker's result is delivered straight to the sheet with request code 1 and an empty
        // member list, so the save runs against the stopped backend.
        sheet.onActivityResult(1, Activity.RESULT_OK, Intent().putParcelableArrayListExtra("INTENT_GROUP_MEMBERS", arrayListOf()))
        idleUntil { ShadowToast.getTextOfLatestToast() == "Something went wrong.Please try again." }
        // After the failure, the sheet stays open and cancelable, so the user can retry or dismiss
        // it.
        assertEquals(true, sheet.isAdded && sheet.isCancelable)
    }
}
