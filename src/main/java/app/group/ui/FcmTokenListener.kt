/*
 * Handles the result of a Firebase instance-ID request during login. A failed request is logged
 * and reported to Crashlytics, and nothing else happens. A successful one writes the token into
 * the user data saved in the activity's preferences. It then asks the activity's token view model
 * to run UpdateUserWithTokenRoutine for the constructor's user, keyed by that user's phone number.
 */
package app.group.ui

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.iid.InstanceIdResult
import com.elrivio.wally.ui.activity.MobileLoginActivity
import app.expense.model.User
import app.viewmodel2.UpdateUserWithTokenRoutine
import timber.log.Timber

class FcmTokenListener(private val activity: MobileLoginActivity, private val user: User) : OnCompleteListener<InstanceIdResult> {

    override fun onComplete(task: Task<InstanceIdResult>){
        // The failure branch returns before any token handling, so neither the preferences nor the
        // view model is touched.
        if (!task.isSuccessful) {
            Timber.w(task.exception, "getInstanceId failed")
            FirebaseCrashlytics.getInstance().recordException(task.exception!!)
            FirebaseCrashlytics.getInstance().log(
                "Failed to getinstanceid fcm token"
            )
            return
        }

        // Get the Instance ID token
        val token = task.result?.token
        // A missing result or a null token is ignored without any log entry.
        if (token != null) {
            Timber.d( "Login FCM Token: %s", token)

            // The token goes onto the user read from preferences, not the constructor's user; when
            // no user is saved, nothing is written.
            val loginUser = activity.preferences.getUserData()
            loginUser?.let {
                it.token = token
                activity.preferences.saveUserData(loginUser)
            }

            // The server-side update needs the constructor user's phone number and is skipped when
            // it is null.
            user.phoneNumber?.let { phoneNumber ->
                activity.tokenViewModel.executeRoutine(UpdateUserWithTokenRoutine(activity.tokenViewModel,phoneNumber, token))
            }
        }
    }
}
