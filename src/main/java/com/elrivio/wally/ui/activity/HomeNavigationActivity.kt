/*
 * Hosts the signed-in home screen. onCreate applies the theme, tags crash reports with the stored
 * user id, and swaps the fragment in one container as bottom-navigation tabs are chosen, passing
 * each fragment the activity's own intent extras. A version check runs through HomeNavViewModel
 * from initialize and again on every onResume. A reported version above the hard-coded one shows a
 * non-cancelable dialog whose buttons open the store listing or close the activity. In onStart,
 * when Firebase has no current user, the block given to runIfConnected clears both sign-ins and
 * the stored user data and opens LoginActivity.
 */
package com.elrivio.wally.ui.activity

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.elrivio.wally.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import app.profile.ProfileFragment
import app.ui.base.BaseActivity
import app.expense.model.AppVersion
import app.session.PrefsStore
import app.session.VersionComparator
import app.home.ui.ExpenseListFragment
import app.home.ui.GroupListFragment
import app.home.ui.HomeFragment
import app.viewmodel2.GetVersionCoroutine
import app.viewmodel2.HomeNavViewModel
import javax.inject.Inject

class HomeNavigationActivity : BaseActivity(), HasSupportFragmentInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Fragment>

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: HomeNavViewModel

    @Inject
    lateinit var preferences: PrefsStore

    @Inject
    lateinit var googleClient: GoogleSignInClient

    /**
     * Gives Dagger the injector it uses for this activity's support fragments.
     */
    override fun supportFragmentInjector(): AndroidInjector<Fragment> = androidInjector

    override fun initialize() {
        viewModel = ViewModelProvider(this, viewModelFactory).get(HomeNavViewModel::class.java)

        // Null results are ignored. A non-null AppVersion goes to checkAppVersion, which can run
        // more than once because the routine is started both here and in onResume.
        viewModel.result.observe(this) {
            if (it != null) {
                checkAppVersion(this, it)
            }
        }

        viewModel.errorMessage.observe(this) { message ->
            showMessage(message)
        }

        runIfConnected {
            viewModel.executeRoutine(GetVersionCoroutine(viewModel))
        }
    }

    // Offers an update when the reported version is newer than 3.3.8.
    private fun checkAppVersion(activity: HomeNavigationActivity, appVersion: AppVersion) {
        val version = appVersion.version
        if (version != null) {
            // Only a strictly positive comparison shows the dialog, so a version equal to the
            // hard-coded one shows nothing. A null version is skipped above.
            if (VersionComparator().compare(version, "3.3.8") > 0) {
                // Any exception from building or showing the dialog is printed and swallowed, so
                // the version check does not crash the activity.
                try {
                    activity.showUpdateDialog()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun logEvent(eventName: String) {
        Firebase.analytics.logEvent(eventName, Bundle())
    }

    /** The update dialog shown last; a second version result while it shows adds none. */
    private var updateDialog: Dialog? = null

    private fun showUpdateDialog() {
        if (updateDialog?.isShowing == true) return
        val alertDialogBuilder = MaterialAlertDialogBuilder(this, R.style.AlertDialogStyle)
        alertDialogBuilder.setTitle(getString(R.string.update_app_title))
        alertDialogBuilder.setMessage(getString(R.string.update_app_message))
        // Because the dialog is not cancelable, back presses and outside taps leave it open, and
        // the user must pick one of the two buttons.
        alertDialogBuilder.setCancelable(false)
        alertDialogBuilder.setPositiveButton(
                getString(R.string.dialog_button_update),
                DialogButtonListener(0, this))
        alertDialogBuilder.setNegativeButton(
                resources.getString(R.string.dialog_button_cancel),
                DialogButtonListener(1, this))

        val alertDialog: Dialog = alertDialogBuilder.create()
        alertDialog.show()
        // Stored after show, so the guard at the top sees isShowing true on the next call.
        updateDialog = alertDialog

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    // 0 opens the store listing of this app, 1 closes the activity.
    private class DialogButtonListener(val index: Int, val owner: Any): DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            when(index) {
                0 -> {
                    (owner as HomeNavigationActivity).run {
                        // The link is built from the running package name. If no activity can open
                        // it, the exception is ignored and the dialog is still dismissed.
                        Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                                .apply {
                                    try {
                                        startActivity(this)
                                    } catch (ignore: ActivityNotFoundException) {
                                    }
                                    dialog.dismiss()
                                }
                    }
                }
                1 -> {
                    (owner as HomeNavigationActivity).run {
                        // Cancel finishes the whole activity rather than just closing the dialog.
                        finish()
                    }
                }
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // The theme has to be set before super.onCreate and setContentView so that the inflated
        // layout uses it.
        setTheme(R.style.NoActionBarAppTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_navigation)

        // Skipped when no user data or id is stored. The id passes through Long before it is set
        // as the string user id.
        preferences.getUserData()?.id?.toLong()?.let {
            FirebaseCrashlytics.getInstance().setUserId(it.toString())
        }

        // On recreation the fragment manager restores the current fragment itself, so adding
        // HomeFragment again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().run {
                add(R.id.fragmentContainer, HomeFragment::class.java, this@HomeNavigationActivity.intent.extras)
                commit()
            }
        }

        // Each tab builds a fresh fragment by class and replaces whatever is in fragmentContainer,
        // without adding to the back stack. Returning true marks the tapped item as selected.
        findViewById<BottomNavigationView>(R.id.bottomNavBar).setOnNavigationItemSelectedListener { menuItem ->
            when (menuItem.itemId) {
                R.id.nav_list -> {
                    supportFragmentManager.beginTransaction().run {
                        replace(R.id.fragmentContainer, ExpenseListFragment::class.java, this@HomeNavigationActivity.intent.extras)
                        commit()
                    }
                }
                R.id.nav_home -> {
                    supportFragmentManager.beginTransaction().run {
                        replace(R.id.fragmentContainer, HomeFragment::class.java, this@HomeNavigationActivity.intent.extras)
                        commit()
                    }
                }
                R.id.nav_profile -> {
                    supportFragmentManager.beginTransaction().run {
                        replace(R.id.fragmentContainer, ProfileFragment::class.java, this@HomeNavigationActivity.intent.extras)
                        commit()
                    }
                }
                R.id.nav_groups -> {
                    supportFragmentManager.beginTransaction().run {
                        replace(R.id.fragmentContainer, GroupListFragment::class.java, this@HomeNavigationActivity.intent.extras)
                        commit()
                    }
                }
            }
            return@setOnNavigationItemSelectedListener true
        }
    }

    override fun onResume() {
        super.onResume()
        // Repeats the version check each time the activity comes back to the foreground. The
        // updateDialog guard keeps a repeated result from stacking dialogs.
        runIfConnected {
            viewModel.executeRoutine(GetVersionCoroutine(viewModel))
        }
    }

    override fun onStart() {
        super.onStart()

        val auth = FirebaseAuth.getInstance()
        // The current user is read before runIfConnected, and the sign-out below happens only
        // inside its block.
        val acct: FirebaseUser? = auth.currentUser
        runIfConnected {
            // Signs out of both Firebase and the Google client and clears the stored user data, so
            // the login screen starts fresh. The activity then finishes, so back does not return
            // here.
            if (acct == null) {
                logEvent("signed_out_from_on_start")
                FirebaseAuth.getInstance().signOut()
                googleClient.signOut()
                preferences.clearUserData()
                startActivity(Intent(this, LoginActivity::class.java))
                finish()
            }
        }
    }
}
