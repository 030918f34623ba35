/*
 * Tests the group edit screen through Robolectric against a backend seeded by a signed-in session.
 * Each test builds the edit screen either from the intent the group screen starts for a result or
 * from a hand-made intent carrying the group. It then edits the name, type or members and reads
 * the backend to confirm what was saved. Results are handed between activities with receiveResult,
 * because Robolectric does not deliver one activity's result to another on its own.
 */
package com.elrivio.wally.ui.activity

import android.Manifest.permission.READ_CONTACTS
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.expense.model.Group
import com.elrivio.wally.R
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class GroupEditActivityTest {

    private val server = SignedInUser()

    @After
    fun stop() = server.backend.stop()

    /**
     * Opens the edit screen directly with the group under INTENT_GROUP, skipping the group screen.
     */
    private fun open(group: Group) =
        Robolectric.buildActivity(GroupEditActivity::class.java, Intent().putExtra("INTENT_GROUP", group)).setup().get()

    @Test
    fun aRenamedRetypedGroupIsSavedAndShownBackInTheGroup() {
        val me = server.user
        val ravi = server.friend("Ravi", "+15550101")
        val group = server.group("Flat", 1, me, me, ravi)
        val groupScreen = Robolectric.buildActivity(GroupActivity::class.java, Intent().putExtra("INTENT_GROUP", group)).setup().get()
        groupScreen.findViewById<View>(R.id.editImageView).performClick()
        // Kept so its request can be matched when the edit result is handed back to the group
        // screen below.
        val editing = shadowOf(groupScreen).nextStartedActivityForResult
        val edit = Robolectric.buildActivity(GroupEditActivity::class.java, editing.intent).setup().get()

        val name = edit.findViewById<TextView>(R.id.groupEditText)
        assertEquals("Flat", name.text.toString())
        name.text = "Flat 2B"
        // The test never picks a type, yet the stored type below is 2 while the group was created
        // with 1.
        edit.findViewById<View>(R.id.nextLayout).performClick()
        idleFor()
        edit.findViewById<View>(R.id.finishButton).performClick()
        // The toast and the stored group are only checked once the screen has finished.
        idleUntil { edit.isFinishing }
        assertEquals("Group was updated successfully", ShadowToast.getTextOfLatestToast())
        val stored = server.groupsOf(me).single()
        assertEquals("Flat 2B" to 2L, stored.name to stored.type!!.id)

        // Hands the edit result to the group screen by hand; the title then shows the new name,
        // and backing out now returns RESULT_OK.
        shadowOf(groupScreen).receiveResult(editing.intent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        assertEquals("Flat 2B", groupScreen.findViewById<TextView>(R.id.titleTextView).text.toString())
        groupScreen.findViewById<View>(R.id.backButton).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(groupScreen).resultCode)
    }

    @Test
    fun newMembersArePickedWithTheCurrentOnesTickedAndSaved() {
        val me = server.user
        val ravi = server.friend("Ravi", "+15550101")
        val mira = server.friend("Mira", "+15550102")
        // The phone book and the READ_CONTACTS grant are set before the picker is built, since
        // without the grant the picker asks for permission instead of reading contacts.
        phoneContacts("Ravi" to "+15550101", "Mira" to "+15550102")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_CONTACTS)
        val edit = open(server.group("Flat", 1, me, me, ravi))

        edit.findViewById<View>(R.id.addNewMembersButton).performClick()
        // The add-members click starts the picker for a result, and the picker is built from that
        // intent so it receives the current members.
        val picking = shadowOf(edit).nextStartedActivityForResult
        val select = Robolectric.buildActivity(SelectMembersActivity::class.java, picking.intent).setup().get()
        val contacts = select.findViewById<RecyclerView>(R.id.contactRecyclerView)
        idleUntil { contacts.adapter?.itemCount == 2 }
        val rows = contacts.rows().associateBy { it.findViewById<TextView>(R.id.nameTextView).text.toString() }
        // The existing member arrives already ticked, so only the new contact is clicked.
        assertEquals(View.VISIBLE, rows.getValue("Ravi Rao").findViewById<View>(R.id.checkImageView).visibility)
        rows.getValue("Mira Rao").performClick()
        select.findViewById<View>(R.id.finishButton).performClick()
        // Delivering the picker's result by hand fills the member list to three: the two current
        // members plus the new one.
        shadowOf(edit).receiveResult(picking.intent, shadowOf(select).resultCode, shadowOf(select).resultIntent)
        idleUntil { edit.findViewById<RecyclerView>(R.id.membersRecyclerView).adapter!!.itemCount == 3 }

        edit.findViewById<View>(R.id.finishButton).performClick()
        idleUntil { edit.isFinishing }
        // Compared as a set, so the order of stored members does not matter.
        assertEquals(setOf(me.id, ravi.id, mira.id), server.groupsOf(me).single().members.map { it.id }.toSet())
    }

    @Test
    fun anEmptyNameIsRefusedAndClosingAsksToDiscardTheChanges() {
        val me = server.user
        val edit = open(server.group("Flat", 1, me, me))

        // Emptying the name and finishing must show the field error and leave the stored name
        // untouched.
        edit.findViewById<TextView>(R.id.groupEditText).text = ""
        edit.findViewById<View>(R.id.finishButton).performClick()
        idleFor()
        assertEquals("Please enter a group name", edit.findViewById<TextInputLayout>(R.id.groupEditTextLayout).error)
        assertEquals("Flat", server.groupsOf(me).single().name)

        val bar = edit.findViewById<BottomAppBar>(R.id.bottomAppBar)
        // The close control is found as the first ImageButton among the bar's children rather than
        // by id.
        val close = (0 until bar.childCount).map { bar.getChildAt(it) }.first { it is ImageButton }
        close.performClick()
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Discard your changes to this group?", confirm.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // "No" keeps the screen open; the second close is confirmed with the positive button, and
        // the screen finishes.
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idleFor()
        assertFalse(edit.isFinishing)
        close.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleFor()
        assertTrue(edit.isFinishing)
    }
}
