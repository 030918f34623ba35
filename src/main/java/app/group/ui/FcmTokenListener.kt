package app.group.ui

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.elrivio.wally.ui.activity.MobileLoginActivity
import app.expense.model.User
import app.viewmodel2.UpdateUserWithTokenRoutine

/**
 * Reports the FCM token to the session user and, when the user has a phone number, to the server.
 */
class FcmTokenListener<TResult>(private val activity: MobileLoginActivity.LoginObserver, private val user: User) : OnCompleteListener<d.e.b.s.o_2> {

    override fun onComplete(task: Task<d.e.b.s.o_2>){
        // On failure the error is only logged and reported; nothing is saved or sent.
        if (!task.isSuccessful) {
            w.a.a.d_5.k(task.exception, "getInstanceId failed")
            FirebaseCrashlytics.getInstance().recordException(task.exception!!)
            FirebaseCrashlytics.getInstance().log(
                "Failed to getinstanceid fcm token"
            )
            return
        }

        // Get the Instance ID token
        val token = task.result?.a()
        // A null token leaves both the stored session user and the server untouched.
        if (token != null) {
            w.a.a.d_5.a( "Login FCM Token: %s", token)

            val loginUser = activity.loginActivity.getSessionManager().getUser()
            // The session copy is updated only if a user is stored; the server update depends only
            // on the passed user's phone number.
            loginUser?.let {
                it.token = token
                activity.loginActivity.getSessionManager().saveUser(loginUser)
            }

            user.phoneNumber?.let { phoneNumber ->
                activity.loginActivity.tokenViewModel.launch(UpdateUserWithTokenRoutine(activity.loginActivity.tokenViewModel,phoneNumber, token))
            }
        }
    }
}
