/*
 * Tests both sign-in routes against a backend started before each test and stopped after it. The
 * first test follows a complete sign-in and checks the stored profile and currency, and that the
 * backend ends up holding this device's push token. The second feeds cancelled, unusable and empty
 * results to the Google and phone screens and checks that nothing is stored and each screen reacts
 * as expected.
 */
package com.elrivio.wally.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import app.expense.model.Contact
import app.network.ApiService
import app.session.PrefsStore
import backend.Backend
import com.elrivio.wally.R
import com.google.firebase.iid.FirebaseInstanceId
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SignInTest {

    private val backend = Backend()
    private lateinit var api: ApiService

    @Before
    fun startBackend() {
        // api is kept so tests can query the same backend the app talks to.
        api = startBackend(backend)
    }

    @After
    fun stopBackend() = backend.stop()

    /**
     * Looks a user up by phone through the register call, expecting exactly one match.
     */
    private fun registered(phone: String) = runBlocking { api.registerUsers(setOf(Contact(phoneNumber = phone))).await() }.single()

    @Test
    fun googleAndPhoneSignInReachHomeAndRegisterThisDevicesPushToken() {
        signIn("+15550100")

        val preferences = PrefsStore(RuntimeEnvironment.getApplication())
        val user = preferences.getUserData()!!
        assertEquals(listOf("Asha", "Rao", "asha@example.org", "+15550100"), listOf(user.firstName, user.lastName, user.email, user.phoneNumber))
        assertEquals("\u20b9", preferences.getCurrency()!!.symbol)
        val pushToken = FirebaseInstanceId.getInstance().instanceId.result.token
        // The token reaches the backend asynchronously, so the test polls the backend until it
        // matches.
        idleUntil { registered("+15550100").token == pushToken }
        assertEquals(pushToken, preferences.getUserData()!!.token)
    }

    @Test
    fun aCancelledRefusedOrFailedSignInGoesNoFurther() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.btnGoogleSignIn).performClick()
        answer(login, Activity.RESULT_CANCELED, null)
        login.findViewById<View>(R.id.btnGoogleSignIn).performClick()
        // An OK result carrying an account the app cannot use; the test waits for the error toast
        // this produces.
        answer(login, Activity.RESULT_OK, googleAccount("e30.bm90IGpzb24.sig"))
        idleUntil { ShadowToast.getLatestToast() != null }
        login.findViewById<View>(R.id.btnGoogleSignIn).performClick()
        // An OK result with no account data gives the "No account in the result" message.
        answer(login, Activity.RESULT_OK, Intent())
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("No account in the result"))
        assertFalse(login.isFinishing)
        assertNull(PrefsStore(login).getUserData())

        val mobile = Robolectric.buildActivity(MobileLoginActivity::class.java).setup().get()
        // A cancelled phone result that carries an Intent shows the retry toast and keeps the
        // screen, while one with null data closes it.
        answer(mobile, Activity.RESULT_CANCELED, Intent())
        assertEquals("Could not verify number. Please try again", ShadowToast.getTextOfLatestToast())
        assertFalse(mobile.isFinishing)
        val cancelled = Robolectric.buildActivity(MobileLoginActivity::class.java).setup().get()
        answer(cancelled, Activity.RESULT_CANCELED, null)
        assertTrue(cancelled.isFinishing)
    }
}
