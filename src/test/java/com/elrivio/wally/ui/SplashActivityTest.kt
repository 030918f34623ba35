/*
 * Checks the splash screen's routing by session state. With nothing stored it opens LoginActivity.
 * With a saved user but no phone number it opens MobileLoginActivity. Once the phone number key is
 * set it opens HomeNavigationActivity. Each step builds a new splash over the same preferences, so
 * the stored state builds up across steps.
 */
package com.elrivio.wally.ui

import android.content.Context
import app.expense.model.User
import app.session.PrefsStore
import com.elrivio.wally.ui.activity.HomeNavigationActivity
import com.elrivio.wally.ui.activity.LoginActivity
import com.elrivio.wally.ui.activity.MobileLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    /**
     * Builds a splash, asserts that it finished itself, and returns the class name of the activity
     * it started, or null if the intent has no component.
     */
    private fun routeTarget(): String? {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue(splash.isFinishing)
        return shadowOf(splash).nextStartedActivity.component?.className
    }

    @Test
    fun routesAFreshInstallToLoginThenToPhoneLoginThenHome() {
        assertEquals(LoginActivity::class.java.name, routeTarget())

        val preferences = PrefsStore(RuntimeEnvironment.getApplication())
        preferences.saveUserData(User().apply { id = 1L; firstName = "Asha" })
        assertEquals(MobileLoginActivity::class.java.name, routeTarget())

        // Writes the phone number key directly, since that value is what moves the route from
        // phone login to home.
        preferences.prefs.edit().putString(preferences.phoneNumberKey, "+15550100").apply()
        assertEquals(HomeNavigationActivity::class.java.name, routeTarget())
    }
}
