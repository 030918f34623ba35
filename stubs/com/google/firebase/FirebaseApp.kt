// Stand-in for Firebase's FirebaseApp (firebase-common is not served here): it keeps the
// application context and the signed-in state that the other Firebase stand-ins use.
package com.google.firebase

import android.content.Context
import com.google.firebase.auth.FirebaseAuth

class FirebaseApp private constructor(internal val context: Context) {
    internal val auth = FirebaseAuth()

    companion object {
        private var default: FirebaseApp? = null

        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp? =
            FirebaseApp(context.applicationContext).also { default = it }

        internal fun getInstance(): FirebaseApp =
            checkNotNull(default) { "FirebaseApp.initializeApp has not run" }
    }
}
