// Stand-in for FirebaseUI's AuthUI phone sign-in (sign-in is not rebuilt here). The sign-in
// screen is not shown: the run or test answers the sign-in Intent, and IdpResponse passes on the
// number in the result's EXTRA_PHONE_NUMBER. No result means the user left the flow; a result
// without a number is a failed verification.
package com.firebase.ui.auth

import android.content.Intent

class AuthUI private constructor() {
    fun createSignInIntentBuilder() = SignInIntentBuilder()

    class SignInIntentBuilder internal constructor() {
        fun setAvailableProviders(providers: List<IdpConfig>) = this

        fun setTheme(theme: Int) = this

        fun build() = Intent(ACTION_SIGN_IN)
    }

    class IdpConfig private constructor() {
        class PhoneBuilder {
            fun build() = IdpConfig()
        }
    }

    companion object {
        const val ACTION_SIGN_IN = "com.firebase.ui.auth.SIGN_IN"
        private val instance = AuthUI()

        @JvmStatic
        fun getInstance() = instance
    }
}

class IdpResponse private constructor(val phoneNumber: String?, val error: Exception?) {
    companion object {
        const val EXTRA_PHONE_NUMBER = "phoneNumber"

        @JvmStatic
        fun fromResultIntent(data: Intent?): IdpResponse? {
            data ?: return null
            val phoneNumber = data.getStringExtra(EXTRA_PHONE_NUMBER)
            return IdpResponse(phoneNumber, if (phoneNumber == null) Exception("The number was not verified") else null)
        }
    }
}
