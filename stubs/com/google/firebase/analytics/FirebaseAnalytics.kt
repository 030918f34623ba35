// Stand-in for Firebase Analytics (not served here): events and the user id are only logged.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {
    fun setUserId(id: String?) {
        Log.i(TAG, "user id: $id")
    }

    fun logEvent(name: String, params: Bundle?) {
        Log.i(TAG, "event $name: $params")
    }

    companion object {
        private const val TAG = "FirebaseAnalytics"
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
