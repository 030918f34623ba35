package app.viewmodel2

import android.os.Looper
import app.di.module.NetworkModule
import app.di.module.ProvideApiServiceFactory
import app.di.module.ProvideGsonFactory
import app.network.ApiService
import backend.Backend
import javax.inject.Provider
import okhttp3.OkHttpClient
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** Starts the backend replacement on loopback and points the app's ApiService at it. */
fun startBackend(backend: Backend): ApiService {
    System.setProperty("wally.api.url", backend.start())
    return ProvideApiServiceFactory(NetworkModule(), ProvideGsonFactory(NetworkModule()), Provider { OkHttpClient() }).get()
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
