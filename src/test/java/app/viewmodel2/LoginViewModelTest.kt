/*
 * Signs in through the login view model against a local backend. A fake Google sign-in intent
 * carries an ID token whose middle segment holds the user's claims. The view model should store a
 * session token in preferences and publish the user. An UpdatePhoneNumberRoutine then runs on the
 * same view model, and the same user id is expected back with the new number.
 */
package app.viewmodel2

import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.di.module.DatabaseModule
import app.di.module.NetworkModule
import app.di.module.ProvideDaoFactory
import app.di.module.ProvideDatabaseFactory
import app.di.module.ProvidePreferencesFactory
import app.network.ApiService
import app.repository.UserRepositoryProvider
import app.viewmodel.LoginViewModelProvider
import backend.Backend
import com.elrivio.wally.ui.activity.idleUntil
import com.elrivio.wally.ui.activity.startBackend
import com.google.android.gms.auth.api.signin.GoogleSignIn
import java.util.Base64
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {

    private val backend = Backend()
    private lateinit var api: ApiService
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() {
        api = startBackend(backend)
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun googleSignInStoresTheSessionThenThePhoneNumberIsVerified() {
        val preferences = ProvidePreferencesFactory(NetworkModule()) { context }
        val database = ProvideDatabaseFactory(DatabaseModule()) { context }
        val viewModel = LoginViewModelProvider(
            UserRepositoryProvider({ api }, preferences, ProvideDaoFactory(DatabaseModule(), database))
        ).get()
        // These claims become the token's payload, and the user fields below must come from them.
        val claims = """{"email":"asha@example.com","given_name":"Asha","family_name":"Rao"}"""
        // Three dot-separated parts with the claims as URL-safe, unpadded Base64 in the middle.
        val idToken = "e30." + Base64.getUrlEncoder().withoutPadding().encodeToString(claims.toByteArray()) + ".sig"
        val signIn = Intent().putExtra(GoogleSignIn.EXTRA_ID, "g-1").putExtra(GoogleSignIn.EXTRA_ID_TOKEN, idToken)

        // Set true first so that the wait for false ends only after sign-in finishes; if it were
        // already false, idleUntil would return at once.
        viewModel.loading.value = true
        // signInWithGoogle suspends, so it is launched in the view model's own scope.
        viewModel.viewModelScope.launch { viewModel.signInWithGoogle(GoogleSignIn.getSignedInAccountFromIntent(signIn).result) }
        idleUntil { viewModel.loading.value == false }
        val user = viewModel.result.value!!
        assertEquals(listOf("asha@example.com", "Asha", "Rao"), listOf(user.email, user.firstName, user.lastName))
        val store = preferences.get()
        // A non-empty stored token shows that the session was saved.
        assertFalse(store.prefs.getString(store.tokenKey, null).isNullOrEmpty())

        // Stores the returned user in preferences before the routine runs.
        store.saveUserData(user)
        viewModel.executeRoutine(UpdatePhoneNumberRoutine(viewModel, "+15550100"))
        // Waits for the phone number rather than for any result, because the sign-in already set
        // one.
        idleUntil { viewModel.result.value?.phoneNumber != null }
        assertEquals(user.id, viewModel.result.value!!.id)
        assertEquals("+15550100", viewModel.result.value!!.phoneNumber)
    }
}
