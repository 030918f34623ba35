/*
 * Tests the expense editor reached from the expense screen's edit button. The edit intent is taken
 * from the expense screen and used to build ExpenseEditActivity. Fields are typed in, finishButton
 * saves, and stored() reads the server copy back. Other tests cover validation errors and
 * discarding through the bottom bar's navigation button. They also cover attaching a bill from the
 * gallery or the camera, where the picker's result is fed back with receiveResult and the upload
 * is awaited through its toast.
 */
package com.elrivio.wally.ui.activity

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.calendar.BillUploadDialog
import app.expense.model.Expense
import com.elrivio.wally.R
import com.elrivio.wally.ui.ExpenseActivity
import com.google.android.material.textfield.TextInputLayout
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ExpenseEditActivityTest {

    private val session = SignedInUser()

    @After
    fun stopBackend() = session.backend.stop()

    /**
     * single() fails unless the user has exactly one expense, which holds because each test adds
     * one.
     */
    private fun stored() = runBlocking { session.api.getAllExpenses(session.user.id, 0, 20).execute() }.body()!!.data.single()

    /**
     * Sets the text directly, with no key events.
     */
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /**
     * Returns the TextInputLayout's error text, or null when none is shown.
     */
    private fun Activity.error(id: Int) = findViewById<TextInputLayout>(id).error?.toString()

    /** The expense screen, and the intent for the edit screen that its edit button starts. */
    private fun openEditor(expense: Expense): Pair<ExpenseActivity, Intent> {
        // The expense screen is returned too, so the editor's result can later be delivered back
        // to it.
        val expenseScreen = Robolectric.buildActivity(ExpenseActivity::class.java,
            Intent().putExtra("INTENT_EXPENSE", expense)).setup().get()
        expenseScreen.findViewById<View>(R.id.editButton).performClick()
        return expenseScreen to shadowOf(expenseScreen).nextStartedActivityForResult.intent
    }

    /**
     * Adds the expense to the server, then builds the editor from the intent that the edit button
     * started.
     */
    private fun edit(expense: Expense) =
        Robolectric.buildActivity(ExpenseEditActivity::class.java, openEditor(session.add(expense)).second).setup().get()

    /**
     * Idles first so the pending fragment transaction commits; single() fails if no dialog of that
     * type, or several, are attached.
     */
    private fun <T : DialogFragment> ExpenseEditActivity.shownDialog(type: Class<T>): T {
        idleFor()
        return type.cast(supportFragmentManager.fragments.single { type.isInstance(it) })!!
    }

    /** Saves the edit and waits until the screen closes. */
    private fun ExpenseEditActivity.finishEdit() {
        findViewById<View>(R.id.finishButton).performClick()
        idleUntil { isFinishing }
    }

    @Test
    fun savedEditIsStoredAndShownOnTheExpenseScreen() {
        val (expenseScreen, editIntent) = openEditor(session.add(Expense(text = "Taxi", amount = 30F, user = session.user)))
        val editor = Robolectric.buildActivity(ExpenseEditActivity::class.java, editIntent).setup().get()
        assertEquals("Taxi", editor.findViewById<EditText>(R.id.textEditText).text.toString())
        editor.type(R.id.textEditText, "Airport taxi")
        editor.type(R.id.amountEditText, "42.5")
        editor.type(R.id.descriptionEditText, "Night fare")
        editor.finishEdit()

        assertEquals("Expense updated successfully", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("Airport taxi", 42.5F, "Night fare"), stored().run { listOf(text, amount, description) })
        // Hands the editor's result code and intent back to the expense screen, which should then
        // show the updated expense.
        shadowOf(expenseScreen).receiveResult(editIntent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        assertEquals("Airport taxi", expenseScreen.window.decorView.text(R.id.titleTextView))
        // 42.5 is expected as "₹ 42.50".
        assertEquals("₹ 42.50", expenseScreen.window.decorView.text(R.id.amountTextView))
    }

    @Test
    fun emptyOrZeroAmountEmptyTitleAndNoParticipantAreRefusedAndClosingDiscardsAfterAYes() {
        val editor = edit(session.split("Dinner", 90F, session.user, session.user, session.ben))
        val finish = editor.findViewById<View>(R.id.finishButton)

        // The checks run in turn: empty amount, zero amount, then empty title, each shown on its
        // field's layout.
        editor.type(R.id.amountEditText, "")
        finish.performClick()
        assertEquals("Please enter an amount", editor.error(R.id.amountEditTextLayout))
        editor.type(R.id.amountEditText, "0")
        finish.performClick()
        assertEquals("Amount cannot be zero", editor.error(R.id.amountEditTextLayout))
        editor.type(R.id.amountEditText, "60")
        editor.type(R.id.textEditText, "")
        finish.performClick()
        assertEquals("Please enter a title", editor.error(R.id.textEditTextLayout))

        // Both participants are taken out in the members dialog.
        editor.type(R.id.textEditText, "Dinner")
        editor.findViewById<View>(R.id.addNewMembersButton).performClick()
        val members = editor.shownDialog(DialogFragment::class.java).dialog!!
        val rows = members.findViewById<RecyclerView>(R.id.membersRecyclerView)
        (0 until 2).forEach { rows.getChildAt(it).performClick() }
        members.findViewById<View>(R.id.buttonPositive).performClick()
        idleFor()
        finish.performClick()
        // With no participant, the refusal is a toast rather than a field error.
        assertEquals("Select at least one member to split the expense", ShadowToast.getTextOfLatestToast())

        idleFor()
        assertFalse(editor.isFinishing)
        val bar = editor.findViewById<ViewGroup>(R.id.bottomAppBar)
        (0 until bar.childCount).map { bar.getChildAt(it) }.single { it is ImageButton }.performClick()
        val discard = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Discard your changes to this expense?", discard.findViewById<TextView>(android.R.id.message)!!.text)
        discard.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleFor()
        assertTrue(editor.isFinishing)
        // The stored amount is still 90, so none of the refused or discarded edits reached the
        // server.
        assertEquals(90F, stored().amount)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun billPickedFromTheGalleryIsUploadedAndSavedWithTheExpense() {
        val editor = edit(Expense(text = "Taxi", amount = 30F, user = session.user))
        // With no bill attached, the button reads "Add".
        assertEquals("Add", editor.window.decorView.text(R.id.addButton))
        editor.findViewById<View>(R.id.addButton).performClick()
        editor.shownDialog(BillUploadDialog::class.java).dialog!!.findViewById<View>(R.id.galleryLayout).performClick()

        val picker = shadowOf(editor).nextStartedActivityForResult.intent
        // The started intent is a chooser that wraps the ACTION_GET_CONTENT request in
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.action)
        val picked = Uri.fromFile(photo(File(editor.cacheDir, "receipt.png")))
        // Answers the picker as a gallery would, with the file's Uri as the result data.
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, Intent().setData(picked))

        idleUntil { ShadowToast.getTextOfLatestToast() == "Bill uploaded successfully" }
        assertEquals("Your bill", editor.window.decorView.text(R.id.billStatusTextView))
        editor.finishEdit()
        // The saved bill name keeps the picked file's name as its prefix and ends in .webp.
        assertTrue(stored().billFileName!!.run { startsWith("receipt.png") && endsWith(".webp") })
    }

    @Test
    fun cameraAsksForItsPermissionFirstAndThenReplacesTheBillWithTheTakenPhoto() {
        // A bill is already attached, so the screen offers change instead of add.
        val editor = edit(Expense(text = "Taxi", amount = 30F, user = session.user, billFileName = "old.webp"))
        // Registers an activity for ACTION_IMAGE_CAPTURE so that a camera app resolves on the
        // shadow package manager.
        shadowOf(editor.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera"; name = "Camera" } })
        editor.findViewById<View>(R.id.changeButton).performClick()
        val upload = editor.shownDialog(BillUploadDialog::class.java)
        upload.dialog!!.findViewById<View>(R.id.cameraLayout).performClick()

        val asked = shadowOf(editor).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        // Before the permission is granted, no capture intent may be started.
        assertNotEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(editor).nextStartedActivityForResult.intent.action)
        shadowOf(editor.application).grantPermissions(Manifest.permission.CAMERA)
        // Calls the permission callback directly with a granted result, after granting CAMERA on
        // the shadow application.
        editor.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))

        val camera = shadowOf(editor).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        // The photo file is written at the path the dialog chose, and the camera result carries no
        // data.
        photo(File(upload.currentPhotoPath))
        shadowOf(editor).receiveResult(camera, Activity.RESULT_OK, null)
        idleUntil { ShadowToast.getTextOfLatestToast() == "Bill uploaded successfully" }
        editor.finishEdit()
        // A camera photo is expected to be saved under a "JPEG_" name ending in .webp.
        assertTrue(stored().billFileName!!.run { startsWith("JPEG_") && endsWith(".webp") })
    }
}
