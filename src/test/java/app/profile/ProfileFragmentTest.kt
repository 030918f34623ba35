/*
 * Tests the profile tab and the screens it opens: currency search, language choice, invite sharing
 * and sign-out. A local Backend is started before each test and stopped after it. profile() signs
 * in, switches the bottom bar to the profile tab and idles. Screens started for a result are built
 * from the captured intent, and their result is fed back to home through Robolectric's shadow,
 * following the request, pick and return path.
 */
package app.profile

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.session.PrefsStore
import backend.Backend
import com.elrivio.wally.R
import com.elrivio.wally.ui.activity.HomeNavigationActivity
import com.elrivio.wally.ui.activity.LanguageActivity
import com.elrivio.wally.ui.activity.LoginActivity
import com.elrivio.wally.ui.activity.SelectCurrencyActivity
import com.elrivio.wally.ui.activity.idleFor
import com.elrivio.wally.ui.activity.idleUntil
import com.elrivio.wally.ui.activity.next
import com.elrivio.wally.ui.activity.signIn
import com.elrivio.wally.ui.activity.startBackend
import com.elrivio.wally.ui.activity.text
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ProfileFragmentTest {

    private val backend = Backend()
    /**
     * Built on the application context, so it sees what the app's screens stored, which the
     * assertions below read.
     */
    private val preferences = PrefsStore(RuntimeEnvironment.getApplication())

    @Before
    fun startBackend() {
        startBackend(backend)
    }

    @After
    fun stopBackend() = backend.stop()

    /** Signs in and opens the profile tab. */
    private fun profile() = signIn().apply {
        findViewById<BottomNavigationView>(R.id.bottomNavBar).selectedItemId = R.id.nav_profile
        idleFor()
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** The rows of [activity]'s list, each found by the text of its [textId] view. */
    private fun row(activity: Activity, listId: Int, textId: Int, text: String) =
        activity.findViewById<RecyclerView>(listId).children.firstOrNull { it.text(textId) == text }

    @Test
    fun profileShowsTheSignedInUser() {
        val home = profile()

        // Each view id is read in order and compared with the expected list: initials, name,
        // email, phone, version line and currency symbol.
        assertEquals(
            listOf("AR", "Asha Rao", "asha@example.org", "+15550100", "Version 3.3.8", "\u20b9"),
            listOf(R.id.initialTextView, R.id.nameTextView, R.id.emailTextView, R.id.phoneTextView, R.id.appVersionTextView, R.id.currencySymbol)
                .map { text(home, it) }
        )
    }

    @Test
    fun aCurrencyPickedFromTheSearchBecomesTheProfilesCurrency() {
        val home = profile()
        home.findViewById<View>(R.id.currencyLayout).performClick()
        val request = shadowOf(home).nextStartedActivityForResult
        // The currency screen is built from the captured request intent, so it gets the same
        // extras home sent.
        val select = Robolectric.buildActivity(SelectCurrencyActivity::class.java, request.intent).setup().get()
        select.findViewById<EditText>(R.id.searchEditText).setText("Euro")
        idleUntil { row(select, R.id.contactRecyclerView, R.id.nameTextView, "Euro") != null }
        row(select, R.id.contactRecyclerView, R.id.nameTextView, "Euro")!!.performClick()

        assertTrue(select.isFinishing)
        // The choice is already stored before home receives any result, so the selection screen
        // itself saves it.
        assertEquals("Euro", preferences.getCurrency()!!.name)
        shadowOf(home).receiveResult(request.intent, shadowOf(select).resultCode, shadowOf(select).resultIntent)
        // Once home is given the result, it shows the symbol of the stored currency.
        assertEquals(preferences.getCurrency()!!.symbol, text(home, R.id.currencySymbol))
    }

    @Test
    fun aCurrencySearchWithNoMatchHidesTheListAndAFailedOneShowsAnError() {
        val select = Robolectric.buildActivity(SelectCurrencyActivity::class.java).setup().get()
        select.findViewById<EditText>(R.id.searchEditText).setText("no such money")
        // A search with no match hides the list entirely instead of showing it empty.
        idleUntil { select.findViewById<View>(R.id.contactRecyclerView).visibility == View.GONE }

        backend.stop()
        select.findViewById<EditText>(R.id.searchEditText).setText("Euro")
        // With the backend stopped, the next search fails and a toast reports it.
        idleUntil { ShadowToast.showedToast("Something went wrong. Please try again.") }
    }

    @Test
    fun choosingFrenchAndConfirmingRestartsHomeInFrench() {
        val home = profile()
        home.findViewById<View>(R.id.languageLayout).performClick()
        val language = next<LanguageActivity>(home)
        idleFor()
        val english = row(language, R.id.recyclerView, R.id.textViewLanguage, "English")!!
        // English starts out checked. Picking French brings up a confirm dialog, whose positive
        // button applies the choice.
        assertEquals(View.VISIBLE, english.findViewById<View>(R.id.checkImageView).visibility)
        row(language, R.id.recyclerView, R.id.textViewLanguage, "French")!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleFor()

        assertEquals("fr", preferences.getLanguage()!!.localeCode)
        val restart = shadowOf(language).nextStartedActivity
        // The flags are compared for equality, so the restart intent must carry exactly NEW_TASK
        // and CLEAR_TASK and no other flag.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.flags)
        val restarted = Robolectric.buildActivity(HomeNavigationActivity::class.java, restart).setup().get()
        // A home screen built from that intent picks up the stored French locale.
        assertEquals("fr", restarted.resources.configuration.locales[0].language)
    }

    @Test
    fun inviteSharesAPlayStoreLinkThroughAChooser() {
        val home = profile()
        home.findViewById<View>(R.id.inviteLayout).performClick()

        val chooser = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf(Intent.ACTION_SEND, "text/plain", "Wally"), listOf(share.action, share.type, share.getStringExtra(Intent.EXTRA_SUBJECT)))
        // Only the store link prefix in the shared text is checked, not the package id that
        // follows it.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://play.google.com/store/apps/details?id="))
    }

    @Test
    fun signingOutForgetsTheUserAndOpensLogin() {
        val home = profile()
        home.findViewById<View>(R.id.signoutLayout).performClick()

        // Sign-out must clear both the saved user data and the FirebaseAuth session, besides
        // finishing home and opening login.
        assertTrue(home.isFinishing)
        next<LoginActivity>(home)
        assertNull(preferences.getUserData())
        assertNull(FirebaseAuth.getInstance().currentUser)
    }
}
