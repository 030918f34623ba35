/*
 * Sends a user's messaging token to the server through the service's repository and suspends until
 * that finishes. It logs success, and it records any exception in Crashlytics and Logcat rather
 * than rethrowing it.
 */
package app.upload.fcm

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.elrivio.wally.firebase.service.WallyFirebaseMessagingService
import timber.log.Timber

suspend fun sendTokenCoroutine(service: WallyFirebaseMessagingService, token: String, userId: String) {
    try {
        val source = service.repository.updateFcmToken(token, userId)
        source.await()
        FirebaseCrashlytics.getInstance().log("Successfully uploaded fcm token to the server")

    } catch (exp: Exception) {
        FirebaseCrashlytics.getInstance().recordException(exp)
        // Token update has failed
        FirebaseCrashlytics.getInstance().log("Updated token on server failed")
        Timber.e(exp)

    }
}
