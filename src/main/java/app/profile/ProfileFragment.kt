/*
 * Shows the signed-in user's profile screen and sends its rows to currency selection, language
 * selection, invite sharing and sign-out. The layout is inflated in onCreateView and wired in
 * onViewCreated, which reads the stored user data and currency from preferences to fill the header
 * and currency symbol. Currency selection starts for a result with request code 1, and
 * onActivityResult refreshes the symbol only when that code returns RESULT_OK. Both preferences
 * and googleClient are lateinit, so they must be assigned before the view is created and before
 * sign-out is tapped, or access throws. Every row tap except language logs a named analytics
 * event.
 */
package app.profile

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.ktx.Firebase
import com.elrivio.wally.R
import com.elrivio.wally.ui.activity.LanguageActivity
import com.elrivio.wally.ui.activity.LoginActivity
import com.elrivio.wally.ui.activity.SelectCurrencyActivity
import app.session.PrefsStore
import app.ui.base.BaseFragment

class ProfileFragment : BaseFragment() {
    /**
     * Sends an empty parameter bundle, so only the event name is recorded.
     */
    private fun logEvent(eventName: String) {
        val firebaseAnalytics: FirebaseAnalytics = Firebase.analytics
        val params = Bundle()
        firebaseAnalytics.logEvent(eventName, params)
    }

    /* Preferences store. */
    lateinit var preferences: PrefsStore

    private fun openLanguage() {
        val intent = Intent(context, LanguageActivity::class.java)
        startActivity(intent)
    }

    /** The Google sign in client. */
    lateinit var googleClient: GoogleSignInClient

    /**
     * Leaves the current text in place when no currency is stored; because of requireView it
     * throws if called while the fragment has no view.
     */
    private fun updateCurrencySymbol() {
        preferences.getCurrency()?.let {
            requireView().findViewById<TextView>(R.id.currencySymbol).text = it.symbol
        }
    }

    /**
     * Request code 1 matches the one used when opening currency selection; any other code or a
     * non-OK result, such as the user backing out, changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // SelectCurrencyActivity Result.
                1 -> updateCurrencySymbol()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getString("param1")
            it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Started for a result so onActivityResult can refresh the symbol once a currency has been
        // picked.
        requireView().findViewById<ConstraintLayout>(R.id.currencyLayout).setOnClickListener {
            logEvent("currency_change")
            startActivityForResult(
                android.content.Intent(
                    context,
                    SelectCurrencyActivity::class.java
                ), 1
            )
        }

        // Builds a plain-text ACTION_SEND intent and wraps it in a chooser so the user picks the
        // sharing app each time; the subject comes from the auth UI library's app_name string.
        requireView().findViewById<ConstraintLayout>(R.id.inviteLayout).setOnClickListener {
            logEvent("sending_invite")
            val sendIntent = android.content.Intent()
            sendIntent.action = android.content.Intent.ACTION_SEND
            sendIntent.type = "text/plain"
            sendIntent.putExtra(
                android.content.Intent.EXTRA_SUBJECT, getString(
                    com.firebase.ui.auth.R.string.app_name
                )
            )
            val text =
                "\nHi, are you not able to save enough and having trouble to figure out where is all your money going? Download Wally which can help you manage your expenses.\n https://play.google.com/store/apps/details?id=com.example.expenses"
            sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, text)
            startActivity(
                Intent.createChooser(
                    sendIntent,
                    getString(R.string.share_view)
                )
            )
        }


        // Signs out of Firebase Auth and the Google client and clears stored user data before
        // opening login, then finishes the host activity so going back does not return to this
        // screen.
        requireView().findViewById<ConstraintLayout>(R.id.signoutLayout).setOnClickListener {
            logEvent("sign_out")
            FirebaseAuth.getInstance().signOut()
            googleClient.signOut()
            preferences.clearUserData()
            val intent = Intent(context, LoginActivity::class.java)
            startActivity(intent)
            activity?.finish()
        }

        requireView().findViewById<ConstraintLayout>(R.id.languageLayout).setOnClickListener {
            openLanguage()
        }

        // When no user data is stored, none of the header views are filled.
        preferences.getUserData()?.let {
            val initals = StringBuilder()
            val name = StringBuilder()

            // Each non-empty name part adds its first character to the initials; for example,
            // first name "Jo" and last name "Park" give the name "Jo Park" and the initials "JP".
            if (!it.firstName.isNullOrEmpty()) {
                name.append(it.firstName)
                initals.append(it.firstName?.first())
            }

            if (!it.lastName.isNullOrEmpty()) {
                name.append(" ").append(it.lastName)
                initals.append(it.lastName?.first())
            }

            requireView().findViewById<TextView>(R.id.initialTextView).text = initals.toString()
            requireView().findViewById<TextView>(R.id.nameTextView).text = name.toString()

            // Email and phone are written only when present, otherwise the layout's own text
            // stays.
            it.email?.let {
                requireView().findViewById<TextView>(R.id.emailTextView).text = it
            }
            it.phoneNumber?.let {
                requireView().findViewById<TextView>(R.id.phoneTextView).text = it
            }
        }

        // The version text is inserted into the app_version format string.
        requireView().findViewById<TextView>(R.id.appVersionTextView).text =
            String.format(getString(R.string.app_version), "3.3.8")

        // Displays the current currency.
        updateCurrencySymbol()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
