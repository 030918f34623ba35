/*
 * Drives SplitWithFriendsActivity on Robolectric against the loopback backend that SignedInUser
 * starts and signs into: a test enters an amount, picks a subcategory from the category sheet,
 * plays the member picker's result and saves through AddExpenseDialog. JUnit makes a new instance
 * per test, so each test gets its own SignedInUser, server and saved preferences, and @After stops
 * that server. What was saved is read back from the server through SignedInUser.expenses().
 */
package com.elrivio.wally.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.calendar.AddExpenseDialog
import app.ui.groupsheet.CategorySheetDialog
import com.elrivio.wally.R
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplitWithFriendsActivityTest {

    private val signedIn = SignedInUser()
    /**
     * Lazy, so the activity is launched only when a test first touches it, after the SignedInUser
     * initializer above has saved the session token, user and currency.
     */
    private val split by lazy { launch(SplitWithFriendsActivity::class.java) }

    @After
    fun stop() = signedIn.stop()

    /**
     * Returns the intent of the screen the action button started for a result, or null when the
     * amount was refused and no screen was started.
     */
    private fun tapSelectMembers(amount: String): Intent? {
        split.findViewById<EditText>(R.id.amountEditText).setText(amount)
        split.findViewById<View>(R.id.actionButton).performClick()
        return shadowOf(split).nextStartedActivityForResult?.intent
    }

    private fun amountError() = split.findViewById<TextInputLayout>(R.id.amountEditTextLayout).error?.toString()

    @Test
    fun billIsSavedSplitWithTheChosenFriends() {
        val ben = signedIn.friend("Ben", "+15550101")
        split.findViewById<View>(R.id.categoryButton).performClick()
        idleFor()
        val sheet = split.supportFragmentManager.fragments.filterIsInstance<CategorySheetDialog>().single()
        val grid = sheet.requireDialog().findViewById<RecyclerView>(R.id.categoryRecyclerView)
        grid.row(1).performClick()
        // The first tap on the second row is expected to turn the grid into eight subcategory
        // entries; idleUntil runs the main looper until they are there. The second tap then picks
        // the subcategory that is saved as id 29.
        idleUntil { grid.adapter!!.itemCount == 8 }
        grid.row(1).performClick()
        val selectMembers = tapSelectMembers("90")!!
        assertEquals(SelectMembersActivity::class.java.name, selectMembers.component!!.className)
        // Plays the member picker's answer: Ben and the signed-in user under the key
        // INTENT_GROUP_MEMBERS.
        shadowOf(split).receiveResult(selectMembers, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra("INTENT_GROUP_MEMBERS", arrayListOf(ben, signedIn.user)))
        idleFor()

        val dialog = split.supportFragmentManager.fragments.filterIsInstance<AddExpenseDialog>().single()
        assertEquals("Add a note", dialog.binding.dialogTitleTextView.text)
        dialog.binding.titleEditText.setText("Dinner")
        dialog.binding.buttonPositive.performClick()
        // Between polls of the server's expense list, idleUntil runs the main looper, up to 300
        // times, so the dialog's save request can complete.
        idleUntil { signedIn.expenses().isNotEmpty() }
        val saved = signedIn.expenses().single()
        assertEquals(listOf("Dinner", 90F, "Other", 29L, signedIn.user.id),
            listOf(saved.text, saved.amount, saved.splitType?.name, saved.subCategory?.id, saved.user?.id))
        // Both picked users are stored as participating, and the signed-in user is the one who
        // made the expense.
        assertEquals(listOf(ben.id to true, signedIn.user.id to true), saved.members.map { it.member?.id to it.participating })

        idleUntil { dialog.binding.dialogTitleTextView.text == "Expense added" }
        // Once the confirmation title shows, 1.5 seconds of looper time are run, and the dialog is
        // expected to be gone and the amount field emptied.
        idleFor(1500)
        assertFalse(dialog.isAdded)
        assertEquals("", split.findViewById<EditText>(R.id.amountEditText).text.toString())
    }

    @Test
    fun membersAreChosenOnlyForANonZeroAmount() {
        // Each refused amount starts no screen and sets an error on the amount layout: a blank
        // field gets one message, while "0.00" and a lone "." both count as zero.
        assertNull(tapSelectMembers(""))
        assertEquals("Please enter an amount", amountError())
        assertNull(tapSelectMembers("0.00"))
        assertEquals("Amount cannot be zero", amountError())
        assertNull(tapSelectMembers("."))
        assertEquals("Amount cannot be zero", amountError())
        // A non-zero amount starts the picker and clears the error to null.
        tapSelectMembers("12")!!
        assertNull(amountError())
    }
}
