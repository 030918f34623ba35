/*
 * Base activity for the app's screens. On creation it registers itself as the application's
 * session manager, then calls the subclass's initialize hook. It wraps the base context with the
 * locale wrapper and ViewPump. It also gives subclasses shared helpers: a progress fragment added
 * over the content view, a connectivity check that either runs an action or shows a network-error
 * toast, toasts, yes/no dialogs and prefix styling for text input layouts. Several methods only
 * forward to one of these helpers under other names.
 */
package app.ui.base

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.core.base.SessionManager
import app.calendar.ProgressDialogFragment
import app.session.LocaleContextWrapper
import com.google.android.material.textfield.TextInputLayout
import com.elrivio.wally.R
import com.elrivio.wally.WallyApp
import com.elrivio.wally.ui.activity.LoginActivity
import app.di.Injectable
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentTransaction
import io.github.inflationx.viewpump.ViewPumpContextWrapper

abstract class BaseActivity : AppCompatActivity(), SessionManager, Injectable {

    /**
     * showProgress must run before hideProgress, or reading this lateinit field throws.
     */
    lateinit var progressDialog: ProgressDialogFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as WallyApp).sessionManager = this
        // Runs after super.onCreate and after the session manager is set, so subclasses can rely
        // on both.
        initialize()
    }

    override fun logout() {
        val intent = Intent(this, LoginActivity::class.java)
        // Removes the stored session token, so requests stop carrying the expired one; the login
        // screen clears the user data.
        applicationContext.getSharedPreferences("KEY_WALLY_SHARED_PREFS", Context.MODE_PRIVATE).edit()
            .remove("KEY_TOKEN").apply()

        // runOnUiThread runs the toast at once on the main thread, or posts it there from any
        // other thread.
        runOnUiThread {
            showToast("Session expired. Please login again")
        }

        startActivity(intent)
        // Finishing this activity keeps the back button from returning to it after the login
        // screen opens.
        finish()
    }

    /**
     * Override to execute class specific  initialization statements
     */
    abstract fun initialize()

    override fun attachBaseContext(newBase: Context?) {
        // The locale is applied first, and ViewPump then wraps that localized context.
        newBase?.let { super.attachBaseContext(ViewPumpContextWrapper.wrap(LocaleContextWrapper.applyLocale(it))) }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun configurePrefixView(textInputLayout: TextInputLayout) {

        // The prefix view is stretched to the full height, then given an end margin and centered
        // both ways.
        val textView = textInputLayout.prefixTextView
        val textViewLayoutParams: ViewGroup.LayoutParams = textView.layoutParams
        textViewLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        textView.layoutParams = textViewLayoutParams

        val t = textInputLayout.prefixTextView
        val layoutParams = t.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.rightMargin = resources.getDimensionPixelSize(R.dimen.prefix_margin_end)
        t.layoutParams = layoutParams

        textInputLayout.prefixTextView.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
    }

    /**
     * The JvmName is needed because this extension compiles to the same JVM signature as
     * configurePrefixView(TextInputLayout).
     */
    @JvmName("configureOwnPrefixView")
    fun TextInputLayout.configurePrefixView() = configurePrefixView(this)

    fun showProgress() {
        // Each call creates a new fragment and overwrites the field, so hideProgress dismisses
        // only the latest one.
        progressDialog = ProgressDialogFragment()
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        transaction.add(android.R.id.content, progressDialog, null)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    fun hideProgress() {
        progressDialog.dismiss()
    }

    fun runIfConnected(run: () -> Unit) {
        val connMgr = applicationContext
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when there is no default network, and then the error toast is
        // shown.
        val activeNetworkInfo = connMgr.activeNetworkInfo
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
            run()
        } else {
            Toast.makeText(applicationContext, getString(R.string.network_error), Toast.LENGTH_LONG).show()
        }
    }

    fun showGenericError(message: String) {
        // The toast text is built from two string resources joined by a space.
        showToast(getString(R.string.something_went_wrong) + " " + getString(R.string.please_try_again))
    }

    /** A view model's error message, shown as showGenericError shows it. */
    open fun showMessage(message: String) = showGenericError(message)

    fun showError(message: String) = showToast(message)

    /** runIfConnected under the name the group screens call. */
    fun runAction(run: () -> Unit) = runIfConnected(run)

    /** The activity's view with this id, or null. */
    fun getCachedView(id: Int): View? = findViewById(id)

    fun showToast(message: String?) {
        // Uses a short duration and this activity as the context.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    fun showConfirmation(
        message: String,
        action: () -> Unit,
        onNegativeAction: () -> Unit = {}
    ) {

        // The listeners capture this variable. It is set only after create(), but it is already
        // filled in by the time any button is clicked.
        var dialog: Dialog? = null
        val builder = AlertDialog.Builder(this)
        builder.setMessage(message)
        // Yes runs the action first and then dismisses. No runs onNegativeAction, which defaults
        // to doing nothing.
        builder.setPositiveButton(getString(R.string.yes), DialogInterface.OnClickListener { _, _ ->
            action()
            dialog?.dismiss()
        })
        builder.setNegativeButton(getString(R.string.no), DialogInterface.OnClickListener { _, _ ->
            onNegativeAction()
            dialog?.dismiss()
        })
        val alertDialog = builder.create()
        dialog = alertDialog
        alertDialog.show()
    }

    /** The yes/no confirmation, under the names the expense and language screens call. */
    fun alertYesNo(message: String, action: () -> Unit) = showConfirmation(message, action)

    /**
     * Same yes/no dialog as alertYesNo, with no negative action.
     */
    fun showConfirmDialog(message: String, action: () -> Unit) = showConfirmation(message, action)
}
