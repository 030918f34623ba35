package common.logging

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Breadcrumb log of user actions, kept with the crash reports.
 */
class EventLogger private constructor() {

    fun log(message: String) {
        FirebaseCrashlytics.getInstance().log(message)
    }

    companion object {
        private val instance = EventLogger()

        fun getInstance(): EventLogger = instance
    }
}
