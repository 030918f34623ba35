/*
 * Runs phone-number sign-in through the FirebaseUI phone flow and turns a verified number into a
 * logged-in session. onCreate launches the flow, onActivityResult passes a verified number to
 * LoginViewModel through UpdatePhoneNumberRoutine, and the observers registered in initialize
 * react to what the two view models publish. While loading, the screen animates its constraints to
 * a progress layout with looping Lottie animations. On a result, user data, a fixed currency and
 * the phone number go into PrefsStore, an FCM token fetch is started, and the home screen replaces
 * this one.
 */
package com.elrivio.wally.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AnticipateOvershootInterpolator
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.edit
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import app.profile.ViewIds
import app.ui.base.BaseActivity
import app.expense.model.Currency
import app.expense.model.User
import app.session.PrefsStore
import app.group.ui.FcmTokenListener
import app.viewmodel2.LoginViewModel
import app.viewmodel2.MemberViewModel
import app.viewmodel2.UpdatePhoneNumberRoutine
import com.airbnb.lottie.LottieAnimationView
import com.firebase.ui.auth.AuthUI
import com.firebase.ui.auth.IdpResponse
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.iid.FirebaseInstanceId
import com.elrivio.wally.R
import timber.log.Timber

class MobileLoginActivity : BaseActivity() {

    /**
     * Read by initialize, so it must be assigned before that call or a lateinit access error is
     * thrown.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var tokenViewModel: MemberViewModel

    lateinit var preferences: PrefsStore

    lateinit var viewModel: LoginViewModel

    override fun initialize() {
        viewModel = ViewModelProvider(this, viewModelFactory).get(LoginViewModel::class.java)
        tokenViewModel = ViewModelProvider(this, viewModelFactory).get(MemberViewModel::class.java)
        registerObservers()
    }

    /**
     * Keyed by view id. A null lookup is stored too, but it is retried on the next call because
     * the check treats null as missing. Entries are never cleared, which holds here because the
     * layout changes below only move constraints and never replace views.
     */
    private val viewCache = HashMap<Int, View?>()

    /**
     * A single ConstraintSet reused by every animateLayoutChange call; each clone overwrites what
     * the last one held.
     */
    private val constraintSet = ConstraintSet()

    // Looks up a view by its id, remembering the result for later calls.
    private fun Int.cache(): View? {
        var cachedView = viewCache[this]
        if (cachedView == null) {
            cachedView = findViewById(this)
            viewCache[this] = cachedView
        }
        return cachedView
    }

    private fun registerObservers() {
        tokenViewModel.errorMessage.observe(this, UpdateFailureObserver.TOKEN_FAILURE_OBSERVER)
        tokenViewModel.result.observe(this, FcmUploadObserver)
        viewModel.errorMessage.observe(this, UpdateFailureObserver.PHONE_FAILURE_OBSERVER)
        viewModel.loading.observe(this, Observer { loading ->
            if (loading) {
                val layout = ViewIds.parentLayout.cache() as ConstraintLayout
                animateLayoutChange(this, R.layout.activity_mobile_login_progress, layout)
                val backgroundAnimationView =
                    ViewIds.backgroundAnimationView.cache() as LottieAnimationView
                backgroundAnimationView.setAnimation("background_pattern.json")
                backgroundAnimationView.playAnimation()
                backgroundAnimationView.loop(true)
                val logoAnimationView = ViewIds.logoAnimationView.cache() as LottieAnimationView
                logoAnimationView.setAnimation("progress.json")
                logoAnimationView.playAnimation()
                logoAnimationView.speed = 2f
                logoAnimationView.loop(true)
            } else {
                val layout = ViewIds.parentLayout.cache() as ConstraintLayout
                animateLayoutChange(this, R.layout.activity_mobile_login, layout)
                val backgroundAnimationView =
                    ViewIds.backgroundAnimationView.cache() as LottieAnimationView
                backgroundAnimationView.cancelAnimation()
                val logoAnimationView = ViewIds.logoAnimationView.cache() as LottieAnimationView
                logoAnimationView.cancelAnimation()
            }
        })

        viewModel.result.observe(this, Observer {
            // Every successful login saves the same fixed currency with id 1.
            preferences.saveCurrency(Currency(1L, "\u20b9", "Indian Rupee"))

            preferences.saveUserData(it)
            val phoneNumber = it.phoneNumber
            // The core-ktx edit block applies asynchronously by default; the number is stored
            // under the key that PrefsStore exposes.
            preferences.prefs.edit {
                putString(preferences.phoneNumberKey, phoneNumber)
            }
            // The token fetch completes later in FcmTokenListener, which receives this activity
            // and the user; navigation below does not wait for it.
            val instanceId = FirebaseInstanceId.getInstance()
            instanceId.instanceId.addOnCompleteListener(
                FcmTokenListener(
                    this,
                    it
                )
            )
            // Finishing removes the login screen, so pressing back from home does not return here.
            startActivity(Intent(this, HomeNavigationActivity::class.java))
            finish()
        })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SIGN_IN) {
            val response = IdpResponse.fromResultIntent(data)
            if (resultCode == Activity.RESULT_OK) {
                // A RESULT_OK with no response, or a response without a phone number, does nothing
                // and leaves the screen as it is.
                response?.let {
                    val phoneNumber = it.phoneNumber
                    if (phoneNumber != null) {
                        FirebaseCrashlytics.getInstance().log("User Phone login success")
                        Timber.d("Phone verified $phoneNumber")
                        // The routine runs only inside runIfConnected; its progress and outcome
                        // arrive through the loading, result and errorMessage observers registered
                        // above.
                        runIfConnected {
                            viewModel.executeRoutine(
                                UpdatePhoneNumberRoutine(
                                    viewModel,
                                    phoneNumber
                                )
                            )
                        }
                    }
                }
            } else {
                // FirebaseUI returns no response when the user backs out of the flow, so that case
                // closes the screen. A response carrying an error keeps the screen open after a
                // toast.
                if (response == null) {
                    FirebaseCrashlytics.getInstance().log("User cancelled phone login")
                    finish()
                } else {
                    showToast("Could not verify number. Please try again")
                    Timber.e(
                        response.error,
                        "Could not verify number. Please try again"
                    )
                    FirebaseCrashlytics.getInstance().log("Mobile verification Failed")
                    FirebaseCrashlytics.getInstance().recordException(response.error as Throwable)
                }

            }
        }
    }


    /**
     * The type chosen at construction selects which Crashlytics line is written; the message
     * itself is ignored. The constructor is private, so only the two shared instances in the
     * companion exist.
     */
    class UpdateFailureObserver private constructor(val type: Int) : Observer<String> {

        override fun onChanged(message: String?) {
            when (type) {
                TOKEN_FAILURE -> {
                    FirebaseCrashlytics.getInstance().log("Updated token on server failed")
                }

                PHONE_FAILURE -> {
                    FirebaseCrashlytics.getInstance().log("Updated phone on server failed")
                }
            }
        }

        companion object {
            private const val TOKEN_FAILURE = 0
            private const val PHONE_FAILURE = 1
            val TOKEN_FAILURE_OBSERVER = UpdateFailureObserver(TOKEN_FAILURE)
            val PHONE_FAILURE_OBSERVER = UpdateFailureObserver(PHONE_FAILURE)
        }
    }

    /**
     * Only logs success; the uploaded User value is not used.
     */
    object FcmUploadObserver : Observer<User> {
        override fun onChanged(t: User?) {
            FirebaseCrashlytics.getInstance().log("Successfully uploaded fcm token to the server")

        }
    }

    companion object {

        // Request code for the phone sign-in flow.
        private const val SIGN_IN = 1

        /**
         * Declared as an extension on the activity so it can reach the shared constraintSet.
         * Cloning reads only the constraints of layoutRes. beginDelayedTransition must come before
         * applyTo so the change is animated as a 500 ms AutoTransition whose interpolator pulls
         * back slightly, then overshoots the target with tension 0.5.
         */
        private fun MobileLoginActivity.animateLayoutChange(
            context: Context,
            @LayoutRes layoutRes: Int,
            layout: ConstraintLayout
        ) {
            constraintSet.clone(context, layoutRes)
            val transition = AutoTransition()
            transition.interpolator = AnticipateOvershootInterpolator(0.5f)
            transition.duration = 500
            TransitionManager.beginDelayedTransition(layout, transition)
            constraintSet.applyTo(layout)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mobile_login)
        // Started from a first onCreate; a recreated screen waits for the flow already started.
        // The result comes back in onActivityResult under SIGN_IN.
        if (savedInstanceState == null) startActivityForResult(
            AuthUI.getInstance()
                .createSignInIntentBuilder()
                .setAvailableProviders(
                    listOf(
                        AuthUI.IdpConfig.PhoneBuilder().build()
                    )
                )
                .setTheme(R.style.LoginTheme)
                .build(), SIGN_IN
        )
    }


}
