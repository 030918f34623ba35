// Stand-in for Google Sign-In (play-services-auth; sign-in is not rebuilt here). The sign-in
// screen is not shown: the run or test answers the sign-in Intent with a result Intent whose
// extras EXTRA_ID and EXTRA_ID_TOKEN are passed on as the account; without an ID token the
// sign-in failed.
package com.google.android.gms.auth.api.signin

import android.content.Context
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object GoogleSignIn {
    const val ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN"
    const val EXTRA_ID = "id"
    const val EXTRA_ID_TOKEN = "idToken"

    @JvmStatic
    fun getClient(context: Context, options: GoogleSignInOptions) = GoogleSignInClient()

    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> {
        val idToken = data?.getStringExtra(EXTRA_ID_TOKEN)
            ?: return Tasks.forException(ApiException(Status(CommonStatusCodes.ERROR, "No account in the result")))
        return Tasks.forResult(GoogleSignInAccount(data.getStringExtra(EXTRA_ID), idToken))
    }
}

class GoogleSignInClient internal constructor() {
    fun getSignInIntent() = Intent(GoogleSignIn.ACTION_SIGN_IN)

    fun signOut(): Task<Void?> = Tasks.forResult(null)
}

class GoogleSignInOptions private constructor() {
    class Builder(options: GoogleSignInOptions) {
        fun requestIdToken(serverClientId: String) = this

        fun requestEmail() = this

        fun requestProfile() = this

        fun build() = GoogleSignInOptions()
    }

    companion object {
        @JvmField
        val DEFAULT_SIGN_IN = GoogleSignInOptions()
    }
}

class GoogleSignInAccount internal constructor(val id: String?, val idToken: String)
