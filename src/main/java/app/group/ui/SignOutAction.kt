package app.group.ui

import android.content.Intent
import app.expense.model.Language
import com.elrivio.wally.ui.activity.HomeNavigationActivity
import com.elrivio.wally.ui.activity.LanguageActivity

/** Saves the chosen language and starts the home screen in a new task, so it takes effect. */
internal class SignOutAction(
    private val activity: LanguageActivity,
    private val language: Language
) : () -> Unit {
    override fun invoke() {
        // The language is stored before the home screen is started, so that screen's context
        // already carries it.
        activity.preferences.saveLanguage(language)
        val homeActivityIntent = Intent(activity, HomeNavigationActivity::class.java)
        homeActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(homeActivityIntent)
    }
}
