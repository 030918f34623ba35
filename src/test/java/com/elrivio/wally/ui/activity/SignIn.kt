package com.elrivio.wally.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import app.viewmodel2.idleUntil
import com.elrivio.wally.R
import com.firebase.ui.auth.IdpResponse
import com.google.android.gms.auth.api.signin.GoogleSignIn
import java.util.Base64
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A Google ID token, a JWT whose payload names Asha Rao, as Google Sign-In hands it back. */
val googleIdToken = "e30." + Base64.getUrlEncoder().withoutPadding()
    .encodeToString("""{"email":"asha@example.org","given_name":"Asha","family_name":"Rao"}""".toByteArray()) + ".sig"

/** The result of the Google sign-in screen for the account whose ID token is [idToken]. */
fun googleAccount(idToken: String): Intent =
    Intent().putExtra(GoogleSignIn.EXTRA_ID, "asha").putExtra(GoogleSignIn.EXTRA_ID_TOKEN, idToken)

/** Answers the screen that [activity] started for a result, as the user would on it. */
fun answer(activity: Activity, resultCode: Int, data: Intent?) {
    val request = shadowOf(activity).nextStartedActivityForResult
    shadowOf(activity).receiveResult(request.intent, resultCode, data)
}

/** Creates the app screen started last, which must be a [T]. */
inline fun <reified T : Activity> next(from: Activity): T {
    val intent = shadowOf(from).nextStartedActivity
    assertEquals(T::class.java.name, intent?.component?.className)
    return Robolectric.buildActivity(T::class.java, intent).setup().get()
}

/** Signs in through the Google and phone sign-in screens; answers the home screen they open. */
fun signIn(phone: String = "+15550100"): HomeNavigationActivity {
    val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    login.findViewById<View>(R.id.btnGoogleSignIn).performClick()
    answer(login, Activity.RESULT_OK, googleAccount(googleIdToken))
    idleUntil { login.isFinishing }
    val mobile = next<MobileLoginActivity>(login)
    answer(mobile, Activity.RESULT_OK, Intent().putExtra(IdpResponse.EXTRA_PHONE_NUMBER, phone))
    idleUntil { mobile.isFinishing }
    return next(mobile)
}

/** Takes the device off the network. */
fun goOffline() {
    val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    shadowOf(connectivity).setActiveNetworkInfo(null)
}
