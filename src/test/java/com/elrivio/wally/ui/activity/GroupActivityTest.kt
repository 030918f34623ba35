/*
 * Drives the group screen through Robolectric against a backend that a signed-in session starts
 * for each test. Groups are seeded on that backend, and the screen is opened with the group in its
 * intent, either directly or from the intent the group list starts. Tests then click views, answer
 * confirmation dialogs and let the main looper run. Finally they read state back from the backend
 * to check the split expense, leaving and deleting.
 */
package com.elrivio.wally.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.calendar.AddExpenseDialog
import app.expense.model.Group
import com.elrivio.wally.R
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class GroupActivityTest {

    /**
     * Holds the signed-in user and the backend that every test seeds and queries; JUnit builds a
     * new test instance, and so a new session, for each test.
     */
    private val server = SignedInUser()

    /**
     * Runs after every test, pass or fail, so each test's backend is stopped.
     */
    @After
    fun stop() = server.backend.stop()

    /**
     * Opens the screen with the group under the INTENT_GROUP extra and runs it through create,
     * start and resume.
     */
    private fun open(group: Group) =
        Robolectric.buildActivity(GroupActivity::class.java, Intent().putExtra("INTENT_GROUP", group)).setup().get()

    private fun members(activity: GroupActivity) = activity.findViewById<RecyclerView>(R.id.membersRecyclerView).rows()

    /**
     * Clicks the positive or negative button of the most recently shown dialog, then idles so the
     * outcome is visible to the caller's next assertion.
     */
    private fun answerConfirmation(yes: Boolean) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(if (yes) AlertDialog.BUTTON_POSITIVE else AlertDialog.BUTTON_NEGATIVE).performClick()
        idleFor()
    }

    @Test
    fun aGroupOpenedFromTheListShowsItsNameTypeAndMembers() {
        val me = server.user
        val ravi = server.friend("Ravi", "+15550101")
        // Type 1 is expected below to show the apartment drawable.
        server.group("Flat", 1, me, me, ravi)
        val groups = openGroupsTab()
        val list = groups.requireView().findViewById<RecyclerView>(R.id.groupRecyclerView)
        idleUntil { list.adapter!!.itemCount == 1 }
        list.rows().single().performClick()

        // The list starts this screen for a result, so the test builds it from that pending intent
        // rather than from a hand-made one.
        val activity = Robolectric.buildActivity(GroupActivity::class.java, shadowOf(groups.requireActivity()).nextStartedActivityForResult.intent).setup().get()
        idleFor()
        assertEquals("Flat", activity.findViewById<TextView>(R.id.titleTextView).text.toString())
        assertEquals(R.drawable.group_apartment, shadowOf(activity.findViewById<ImageView>(R.id.groupTypeImageView).drawable).createdFromResId)
        // Rows are read in adapter order, with the signed-in user listed first here.
        assertEquals(listOf("Asha Rao", "Ravi Rao"), members(activity).map { it.findViewById<TextView>(R.id.nameTextView).text.toString() })
        activity.findViewById<View>(R.id.groupOptions).performClick()
        idleFor()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.optionsLayout).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.editImageView).visibility)

        // Backing out with nothing changed finishes with RESULT_CANCELED; in the edit test the
        // same button returns RESULT_OK after a rename.
        activity.findViewById<View>(R.id.backButton).performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    @Test
    fun onlyTheGroupsMakerMayEditIt() {
        val me = server.user
        val ravi = server.friend("Ravi", "+15550101")
        // The friend made this group, so the signed-in member sees no edit control.
        val activity = open(server.group("Trip", 3, ravi, ravi, me))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.editImageView).visibility)
    }

    @Test
    fun anAmountSplitAmongTheTickedMembersIsSavedToTheGroup() {
        val me = server.user
        val ravi = server.friend("Ravi", "+15550101")
        val mira = server.friend("Mira", "+15550102")
        val group = server.group("Flat", 1, me, me, ravi, mira)
        val activity = open(group)
        val action = activity.findViewById<Button>(R.id.actionButton)

        // The action button works in two stages: with an amount typed, the first click switches it
        // to the split stage, and after members are ticked a second click opens the expense
        // dialog.
        activity.findViewById<TextView>(R.id.amountEditText).text = "90"
        action.performClick()
        idleFor()
        assertEquals("Split expense", action.text.toString())
        // Ticks every member except the third, so the saved expense should mark two participants
        // and one non-participant.
        members(activity).filter { it.findViewById<TextView>(R.id.nameTextView).text != "Mira Rao" }.forEach { it.performClick() }
        action.performClick()
        idleFor()
        // Exactly one AddExpenseDialog must be attached; after confirming it, the button label
        // going back to "Select members" is what the test waits on.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<AddExpenseDialog>().single()
        dialog.binding.buttonPositive.performClick()
        idleUntil { action.text == "Select members" }

        // Reads the group's expenses straight from the API rather than from the screen, and
        // expects exactly one.
        val saved = runBlocking { server.api.getGroupExpenses(group.id, 0, 20).execute().body()!!.data }.single()
        // The full 90 is stored rather than a share; participation is kept per member, true for
        // the two ticked and false for the one left out.
        assertEquals(90F, saved.amount)
        assertEquals("Shopping", saved.text)
        assertEquals(2L, saved.splitType!!.id)
        assertEquals(me.id, saved.user!!.id)
        assertEquals(listOf(me.id to true, ravi.id to true, mira.id to false), saved.members.map { it.member!!.id to it.participating })
    }

    @Test
    fun theSplitNeedsAnAmountAboveZeroAndATickedMember() {
        val me = server.user
        val activity = open(server.group("Flat", 1, me, me))
        val action = activity.findViewById<Button>(R.id.actionButton)
        val amount = activity.findViewById<TextInputLayout>(R.id.amountEditTextLayout)

        // Each click re-runs validation: an empty field gives the first message, and both "0" and
        // a lone "." count as zero.
        action.performClick()
        assertEquals("Please enter an amount", amount.error)
        activity.findViewById<TextView>(R.id.amountEditText).text = "0"
        action.performClick()
        assertEquals("Amount cannot be zero", amount.error)
        activity.findViewById<TextView>(R.id.amountEditText).text = "."
        action.performClick()
        assertEquals("Amount cannot be zero", amount.error)
        // With a valid amount the first click passes validation, and the second click, with no
        // member ticked, only raises a toast, so no dialog is added.
        activity.findViewById<TextView>(R.id.amountEditText).text = "12.5"
        action.performClick()
        action.performClick()
        idleFor()
        assertEquals("Please select at least one member", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.supportFragmentManager.fragments.none { it is AddExpenseDialog })
    }

    @Test
    fun theMakerDeletesTheGroupOnceConfirmed() {
        val me = server.user
        val activity = open(server.group("Flat", 1, me, me))

        // For the maker the delete control removes the whole group; the screen finishes with
        // RESULT_OK and the group is gone from the backend.
        activity.findViewById<View>(R.id.deleteImageView).performClick()
        answerConfirmation(yes = true)
        idleUntil { activity.isFinishing }
        assertEquals("You have left the group", ShadowToast.getTextOfLatestToast())
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(emptyList<Group>(), server.groupsOf(me))
    }

    @Test
    fun aMemberLeavesTheGroupAndNoKeepsIt() {
        val me = server.user
        val ravi = server.friend("Ravi", "+15550101")
        val activity = open(server.group("Trip", 3, ravi, ravi, me))

        // A "no" answer must leave the screen open and the membership unchanged; only the second,
        // confirmed click leaves.
        activity.findViewById<View>(R.id.deleteImageView).performClick()
        answerConfirmation(yes = false)
        assertFalse(activity.isFinishing)
        activity.findViewById<View>(R.id.deleteImageView).performClick()
        answerConfirmation(yes = true)
        idleUntil { activity.isFinishing }
        // Leaving removes only the signed-in user: the group survives for its maker, who is left
        // as the sole member.
        assertEquals(emptyList<Group>(), server.groupsOf(me))
        assertEquals(listOf(ravi.id), server.groupsOf(ravi).single().members.map { it.id })
    }
}
