package app.viewmodel2

import app.expense.model.User
import app.viewmodel.UserRepository
import com.google.android.gms.auth.api.signin.GoogleSignInAccount

/**
 * Signs in with Google, then verifies the phone number; result carries the signed-in user.
 */
class LoginViewModel(var repository: UserRepository) : BaseViewModel<User>() {

    /** The caller launches it and has already set loading. */
    suspend fun signInWithGoogle(account: GoogleSignInAccount) {
        try {
            result.value = repository.signInWithGoogle(account)
        } catch (e: Exception) {
            errorMessage.value = e.localizedMessage
        } finally {
            loading.value = false
        }
    }
}
