/*
 * Drives Google sign-in and hands the signed-in user on to the mobile login screen. onCreate signs
 * out of Google, clears stored user data and wires the sign-in button. The result returns through
 * onActivityResult, which sets loading and launches signInWithGoogle in the view model's scope.
 * initialize creates the LoginViewModel and observes its three LiveData streams. Loading animates
 * the layout between the normal and progress constraints, errors appear as toasts, and a result
 * saves the user and opens MobileLoginActivity. The lateinit fields must be assigned before these
 * paths run.
 */
package com.elrivio.wally.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.animation.AnticipateOvershootInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.profile.ViewIds
import app.ui.base.BaseActivity
import app.expense.model.User
import app.session.PrefsStore
import app.group.ui.GoogleSignInClickListener
import app.viewmodel2.LoginViewModel
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.api.ApiException
import com.google.android.material.button.MaterialButton
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.elrivio.wally.R
import kotlinx.coroutines.launch
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import timber.log.Timber

/**
 * onActivityResult compares against this request code to recognise the Google sign-in result.
 */
private const val RC_SIGN_IN = 1

class LoginActivity: BaseActivity() {

    lateinit var viewModel: LoginViewModel
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var googleSignInClient: GoogleSignInClient
    lateinit var preferences: PrefsStore
    /**
     * A single shared ConstraintSet; each animateLayoutChange call reloads it from a layout
     * resource, so no earlier constraints carry over.
     */
    private val constraintSet = ConstraintSet()


    override fun initialize() {
        val viewModelFactory = this.viewModelFactory

        val viewModelProvider = ViewModelProvider(this, viewModelFactory)

        viewModel = viewModelProvider.get(LoginViewModel::class.java)

        viewModel.loading.observe(this, Observer<Boolean> {loading ->
            if (loading) {
                // Only the constraints of activity_login_progress are applied to the existing
                // views, so progressAnimation must already exist in the inflated activity_login
                // layout.
                val parentLayout = findViewById<ConstraintLayout>(ViewIds.parentLayout)
                animateLayoutChange(this, R.layout.activity_login_progress, parentLayout)
                val progressAnimation = findViewById<LottieAnimationView>(ViewIds.progressAnimation)
                // The animation loops at double speed until loading becomes false.
                progressAnimation.setAnimation("progress.json")
                progressAnimation.playAnimation()
                progressAnimation.setSpeed(2f)
                progressAnimation.loop(true)
            } else {
                val parentLayout = findViewById<ConstraintLayout>(ViewIds.parentLayout)
                animateLayoutChange(this, R.layout.activity_login, parentLayout)
                // This only pauses the animation; the view remains and is positioned by the
                // activity_login constraints.
                findViewById<LottieAnimationView>(ViewIds.progressAnimation).pauseAnimation()
            }
        })
        viewModel.errorMessage.observe(this, Observer<String> {message ->
            showMessage(this, message)
        })
        // Every result emission navigates on, even a null user; only a non-null user is tagged for
        // analytics and saved.
        viewModel.result.observe(this, Observer<User> {user ->
            if (user != null) {
                onSignedIn(this, user)
                preferences.saveUserData(user)
            }
            navigateToMobileLogin(this)
        })
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled result or a different request code falls through without any action.
        when {
            resultCode == Activity.RESULT_OK && requestCode == RC_SIGN_IN -> {
                Timber.d("Google Sign in success")
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                // getResult throws ApiException when the sign-in failed; its message is shown.
                val account = try { task.getResult(ApiException::class.java) } catch (e: ApiException) { showMessage(this, e.message ?: ""); null }

                // Loading is set true before the coroutine starts, so the progress layout appears
                // while signInWithGoogle runs; a null account from a failed task stops here.
                if (account != null) runIfConnected {
                    viewModel.loading.value = true
                    // The coroutine runs in viewModelScope, which ties it to the view model rather
                    // than to this activity instance.
                    viewModel.viewModelScope.launch {
                        viewModel.signInWithGoogle(account)
                    }
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // Each time the screen is created, any previous Google account and stored user are
        // cleared, so sign-in starts fresh.
        googleSignInClient.signOut()
        preferences.clearUserData()

        val signInButton = findViewById<MaterialButton>(ViewIds.btnGoogleSignIn)
        signInButton.setOnClickListener(GoogleSignInClickListener(this))

        val backgroundAnimation = findViewById<LottieAnimationView>(ViewIds.backgroundAnimation)
        backgroundAnimation.setAnimation("background_pattern.json")
        backgroundAnimation.playAnimation()
        backgroundAnimation.loop(true)
    }

    companion object {
        private fun animateLayoutChange(activity: LoginActivity, layoutId: Int, parentLayout: ConstraintLayout) {
            activity.constraintSet.load(activity, layoutId)
            val changeBounds = ChangeBounds()
            changeBounds.interpolator = AnticipateOvershootInterpolator(0.5f)
            changeBounds.duration =  500
            // beginDelayedTransition must run before applyTo so the bounds changes are captured
            // and animated over 500 ms with an overshoot tension of 0.5.
            TransitionManager.beginDelayedTransition(parentLayout, changeBounds)
            activity.constraintSet.applyTo(parentLayout)
            parentLayout.setConstraintSet(null)
            parentLayout.requestLayout()
        }

       private fun onSignedIn(activity: LoginActivity, user: User) {
            // The same user id string tags both Crashlytics reports and Analytics, and a
            // user_signed_in event is logged with an "is signed in" parameter.
            FirebaseCrashlytics.getInstance().setUserId(user.id.toString())
            val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
            firebaseAnalytics.setUserId(user.id.toString())
            val analytics = FirebaseAnalytics.getInstance(activity)
            val bundle = Bundle()
            bundle.putString("is signed in", "true")
            analytics.logEvent("user_signed_in", bundle)
        }

        private fun showMessage(activity: LoginActivity, message: String) {
            activity.showToast(message)
        }

        private fun navigateToMobileLogin(activity: LoginActivity) {
            activity.startActivity(Intent(activity, MobileLoginActivity::class.java))
            // finish removes the login screen, so pressing Back from MobileLoginActivity does not
            // return here.
            activity.finish()
        }

    }

}
