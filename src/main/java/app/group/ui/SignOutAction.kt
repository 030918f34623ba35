package app.group.ui

import android.content.Intent
import app.expense.model.User
import com.elrivio.wally.ui.activity.HomeNavigationActivity
import com.elrivio.wally.ui.activity.LoginActivity

/** Saves the signed-in user and starts the home screen, clearing the task. */
internal class SignOutAction(
    private val activity: LoginActivity,
    private val user: User
) : () -> Unit {
    override fun invoke() {
        // The user is stored before the home screen is started, so the data is saved before that
        // screen runs.
        activity.preferences.saveUserData(user)
        val homeActivityIntent = Intent(activity, HomeNavigationActivity::class.java)
        homeActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(homeActivityIntent)
    }
}
