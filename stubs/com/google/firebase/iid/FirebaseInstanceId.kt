// Stand-in for Firebase Instance ID (not served here): the token is issued locally, a random UUID
// kept in the app's preferences.
package com.google.firebase.iid

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.util.UUID

class FirebaseInstanceId private constructor(private val context: Context) {
    val instanceId: Task<InstanceIdResult>
        get() {
            val prefs = context.getSharedPreferences("firebase_instance_id", Context.MODE_PRIVATE)
            val token = prefs.getString("token", null)
                ?: UUID.randomUUID().toString().also { prefs.edit().putString("token", it).apply() }
            return Tasks.forResult(InstanceIdResult(token))
        }

    companion object {
        @JvmStatic
        fun getInstance() = FirebaseInstanceId(FirebaseApp.getInstance().context)
    }
}

class InstanceIdResult internal constructor(val token: String)
