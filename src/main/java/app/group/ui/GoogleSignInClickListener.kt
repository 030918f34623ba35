/*
 * Click handler for the login screen's Google button.
 */
package app.group.ui

import android.content.Intent
import android.view.View
import common.logging.EventLogger
import com.elrivio.wally.ui.activity.LoginActivity

/** Logs the click and starts the Google sign-in flow. */
internal class GoogleSignInClickListener(private val activity: LoginActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        EventLogger.getInstance().log("Clicked on Google Sign-in")
        val signInIntent: Intent = activity.googleSignInClient.getSignInIntent()
        // The result returns to the activity under request code 1, and the activity's result
        // handling has to match that code.
        activity.startActivityForResult(signInIntent, 1)
    }
}
