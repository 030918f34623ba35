/*
 * Bridges a Firebase sign-in task to a suspended coroutine. On success it asks the signed-in user
 * for an ID token and resumes the continuation with it; on failure it resumes with an exception.
 * Each branch ends in a single resume call, since a continuation may be resumed only once.
 */
package app.upload

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import timber.log.Timber

class GoogleSignInListener(val continuation: Continuation<String>, authHelper: AuthHelper, val account: GoogleSignInAccount) : OnCompleteListener<AuthResult> {

    override fun onComplete(task: Task<AuthResult>) {
        if (task.isSuccessful) {
            // Sign in succeeded, resume with a fresh ID token
            Timber.d("signInWithCredential:success")
            val user = task.result
            // Passing true forces a token refresh from the server instead of a cached token.
            user?.user?.getIdToken(true)
                    ?.addOnSuccessListener { tokenResult ->
                        tokenResult.token?.let {
                            continuation.resume(it)
                        } ?: continuation.resumeWithException(IllegalStateException("No ID token"))
                    }
                    ?.addOnFailureListener { continuation.resumeWithException(it) }
                    ?: continuation.resumeWithException(IllegalStateException("No signed-in user"))
        } else {
            // Sign in failed, resume with the exception
            Timber.e("signInWithCredential:failure, Exception: ${task.exception}")
            // The failed task's exception is thrown into the suspended caller.
            continuation.resumeWithException(task.exception as Exception)
        }

    }
}
