/*
 * Tests the contact picker that turns phone contacts into app users for a group. Each test fills
 * the phone book, grants or withholds READ_CONTACTS and builds the picker. It then waits for the
 * adapter to reach an expected row count and reads rows by the name the backend returns, not the
 * phone-book name. Finishing returns the chosen users' ids in INTENT_GROUP_MEMBERS, or no result
 * when nothing is chosen.
 */
package com.elrivio.wally.ui.activity

import android.Manifest.permission.READ_CONTACTS
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.expense.model.User
import com.elrivio.wally.R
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
class SelectMembersActivityTest {

    private val server = SignedInUser()
    /**
     * The user and friend are created once per test, since JUnit builds a new instance for each
     * one.
     */
    private val me = server.user
    private val ravi = server.friend("Ravi", "+15550101")

    @After
    fun stop() = server.backend.stop()

    private fun open(intent: Intent = Intent(), granted: Boolean = true): SelectMembersActivity {
        // The grant must come before building; otherwise the picker requests the permission
        // instead of reading contacts.
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_CONTACTS)
        return Robolectric.buildActivity(SelectMembersActivity::class.java, intent).setup().get()
    }

    private fun SelectMembersActivity.shown(count: Int): Map<String, View> {
        // Waits for the expected count, then idles once more so the RecyclerView lays out the new
        // rows before they are read.
        idleUntil { adapter?.itemCount == count }
        shadowOf(Looper.getMainLooper()).idle()
        return findViewById<RecyclerView>(R.id.contactRecyclerView).rows()
            .associateBy { it.findViewById<TextView>(R.id.nameTextView).text.toString() }
    }

    private fun SelectMembersActivity.finishWith(): List<Long>? {
        findViewById<View>(R.id.finishButton).performClick()
        // Null when the picker set no result intent.
        return shadowOf(this).resultIntent?.getParcelableArrayListExtra<User>("INTENT_GROUP_MEMBERS")?.map { it.id }
    }

    @Test
    fun contactsWhoUseTheAppArePickedAndReturnedWithMe() {
        server.friend("Mira", "+15550102")
        // Numbers written with spaces, brackets or dashes still match the registered users, while
        // the third contact has no account and is left out.
        phoneContacts("Ravi" to "+1 (555) 010-1", "Mira M" to "+1555 0102", "Zed" to "+15550199")

        val activity = open()
        val rows = activity.shown(2)
        assertEquals(setOf("Mira Rao", "Ravi Rao"), rows.keys)
        rows.getValue("Ravi Rao").performClick()

        // The ticked contact comes first and the signed-in user is appended last.
        assertEquals(listOf(ravi.id, me.id), activity.finishWith())
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun registeredContactsAreCachedUntilSyncAndSearchNarrowsThem() {
        phoneContacts("Ravi" to "+15550101", "Mira" to "+15550102")
        // The first open caches the one registered contact; the friend registered afterwards stays
        // hidden on the next open until sync is used.
        open().shown(1)
        server.friend("Mira", "+15550102")

        val again = open()
        again.shown(1)
        shadowOf(again).clickMenuItem(R.id.sync)
        again.shown(2)
        // Search ignores case: "MI" narrows the list to a single row, and "zz" empties it.
        again.findViewById<TextView>(R.id.searchEditText).text = "MI"
        assertEquals(setOf("Mira Rao"), again.shown(1).keys)
        again.findViewById<TextView>(R.id.searchEditText).text = "zz"
        assertEquals(emptySet<String>(), again.shown(0).keys)
    }

    @Test
    fun finishingNeedsATickedOrPreselectedMember() {
        phoneContacts("Ravi" to "+15550101")
        val none = open()
        none.shown(1)
        assertNull(none.finishWith())
        assertEquals("Please select at least one member to proceed.", ShadowToast.getTextOfLatestToast())
        assertFalse(none.isFinishing)

        // A user passed in INTENT_USER_LIST starts ticked, so clicking it unticks it and only the
        // signed-in user is returned.
        val preselected = open(Intent().putParcelableArrayListExtra("INTENT_USER_LIST", arrayListOf(ravi)))
        preselected.shown(1).getValue("Ravi Rao").performClick()
        assertEquals(listOf(me.id), preselected.finishWith())
    }

    @Test
    fun contactsAreReadOnlyOnceThePermissionIsGranted() {
        phoneContacts("Ravi" to "+15550101")
        val activity = open(granted = false)
        assertEquals(listOf(READ_CONTACTS), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())

        // A denial, then an empty result, both leave the adapter unset, so finishing has nothing
        // to return.
        activity.onRequestPermissionsResult(0, arrayOf(READ_CONTACTS), intArrayOf(PERMISSION_DENIED))
        activity.onRequestPermissionsResult(0, arrayOf(), intArrayOf())
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.adapter)
        assertNull(activity.finishWith())
        assertEquals("Please select at least one member to proceed.", ShadowToast.getTextOfLatestToast())
        // A later grant loads the contacts.
        activity.onRequestPermissionsResult(0, arrayOf(READ_CONTACTS), intArrayOf(PERMISSION_GRANTED))
        activity.shown(1)
    }
}
