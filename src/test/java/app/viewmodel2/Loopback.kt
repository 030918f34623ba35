package app.viewmodel2

import android.os.Looper
import app.di.module.NetworkModule
import app.di.module.ProvideApiServiceFactory
import app.di.module.ProvideGsonFactory
import app.di.module.ProvideHttpClientFactory
import app.di.module.ProvidePreferencesFactory
import app.di.module.ProvideRetrofitFactory
import app.di.module.ProvideTokenExpiryInterceptorFactory
import app.network.ApiService
import backend.Backend
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the backend replacement on loopback and points the app's ApiService at it; the answer is
 * an ApiService on the app's own client chain (stored session token, token expiry).
 */
fun startBackend(backend: Backend): ApiService {
    System.setProperty("wally.api.url", backend.start())
    val app = RuntimeEnvironment.getApplication()
    val client = ProvideRetrofitFactory(
        NetworkModule(),
        ProvideHttpClientFactory(NetworkModule(), ProvidePreferencesFactory(NetworkModule()) { app }) { app },
        ProvideTokenExpiryInterceptorFactory(NetworkModule()) { app }
    )
    return ProvideApiServiceFactory(NetworkModule(), ProvideGsonFactory(NetworkModule()), client).get()
}

/** Runs the main looper, where answers arrive, until [done]. */
fun idleUntil(done: () -> Boolean) {
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(10)
    }
    fail("the main thread got no answer")
}
