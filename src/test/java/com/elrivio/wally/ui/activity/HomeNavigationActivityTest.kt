/*
 * Tests the home screen's start-up checks. These are the update prompt against the release the
 * backend reports, the redirect to login when no Firebase user is signed in, the offline guard on
 * the expense action, and the logout on a token the backend rejects. The backend field can be
 * replaced per test, and whichever backend it holds at the end is stopped afterwards. Preferences
 * are written and read directly through PrefsStore to set up and check the stored session.
 */
package com.elrivio.wally.ui.activity

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.expense.model.Currency
import app.expense.model.User
import app.session.PrefsStore
import backend.Backend
import com.elrivio.wally.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
class HomeNavigationActivityTest {

    private var backend = Backend()
    private val preferences = PrefsStore(RuntimeEnvironment.getApplication())

    @After
    fun stopBackend() = backend.stop()

    /** Signs in against [server] and waits on the home screen for the release it reports. */
    private fun homeAgainst(server: Backend): HomeNavigationActivity {
        // Assigning before starting lets stopBackend shut this server down even if the test fails
        // later.
        backend = server
        startBackend(server)
        return signIn().also { home -> idleUntil { home.viewModel.result.value != null } }
    }

    /**
     * Picks the latest shown AlertDialog whose message is the update text, or null, so any other
     * dialog on screen does not count.
     */
    private fun updateDialog() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull {
        it.findViewById<TextView>(android.R.id.message)?.text.toString() == it.context.getString(R.string.update_app_message)
    }

    @Test
    fun aNewerReleaseOnTheServerAsksForAnUpdateThatCannotBeDismissed() {
        // The next test treats 3.3.8 as the app's own release, so 3.3.9 is one release newer.
        val home = homeAgainst(Backend(appVersion = "3.3.9"))

        val dialog = updateDialog()!!
        // Not cancelable, so it cannot be dismissed by back or an outside tap; its button opens
        // the store page for this package.
        assertFalse(shadowOf(dialog).isCancelable)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://play.google.com/store/apps/details?id=${home.packageName}", shadowOf(home).nextStartedActivity.dataString)
    }

    @Test
    fun theSameReleaseOnTheServerAsksForNothing() {
        homeAgainst(Backend(appVersion = "3.3.8"))

        assertNull(updateDialog())
    }

    /** A user who signed in before, while Firebase has no signed-in user, as after a restart. */
    private fun returningUser() {
        startBackend(backend)
        preferences.saveUserData(User().apply { id = 1L; firstName = "Asha" })
        preferences.saveCurrency(Currency(1L, "\u20b9", "Indian Rupee"))
    }

    @Test
    fun withoutAFirebaseUserHomeSendsAReturningUserToLogin() {
        returningUser()

        // With no Firebase user the screen finishes at once, starts login and clears the stored
        // user.
        val home = Robolectric.buildActivity(HomeNavigationActivity::class.java).setup().get()
        assertTrue(home.isFinishing)
        assertEquals(LoginActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
        assertNull(preferences.getUserData())
    }

    @Test
    fun offlineTheHomeScreenRunsNoNetworkActionAndSaysWhy() {
        returningUser()
        // Going offline after the session is stored lets the screen open and show the home tab.
        goOffline()

        val home = Robolectric.buildActivity(HomeNavigationActivity::class.java).setup().get()
        assertFalse(home.isFinishing)
        home.findViewById<EditText>(R.id.amountEditText).setText("12")
        home.findViewById<View>(R.id.actionButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val homeTab = home.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!
        // No fragment tagged EXPENSE is added under the home tab; a network-error toast is shown
        // instead.
        assertNull(homeTab.childFragmentManager.findFragmentByTag("EXPENSE"))
        assertEquals(home.getString(R.string.network_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aSessionTokenTheServerNeverIssuedLogsTheUserOut() {
        startBackend(backend)
        signIn()
        // commit writes synchronously, so the unknown token is in place before the screen reads
        // it.
        preferences.prefs.edit().putString(preferences.tokenKey, "never-issued").commit()

        val home = Robolectric.buildActivity(HomeNavigationActivity::class.java).setup().get()
        idleUntil { home.isFinishing }
        assertTrue(ShadowToast.showedToast("Session expired. Please login again"))
        assertEquals(LoginActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
        // The rejected token is removed from preferences, not just ignored.
        assertFalse(preferences.prefs.contains(preferences.tokenKey))
    }
}
