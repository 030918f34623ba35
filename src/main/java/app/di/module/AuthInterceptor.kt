package app.di.module

import android.app.Application
import app.session.PrefsStore
import com.elrivio.wally.WallyApp
import retrofit2.HttpException
import t.d0
import t.i0
import t.x

/**
 * Rebuilds every request with the stored auth token as its Authorization header.
 */
class AuthInterceptor(private val preferences: PrefsStore, private val application: Application) :
    x {

    override fun a(chain: x.a): i0 {
        val originalRequest = chain.a()
        var response: i0? = null

        // Copy of the original request with the stored auth token added as a header
        val url = originalRequest.b_3
        val method = originalRequest.c
        val body = originalRequest.e_2
        val tags: LinkedHashMap<Class<*>, Any> =
            if (originalRequest.f_2.isEmpty()) LinkedHashMap() else LinkedHashMap(originalRequest.f_2)
        val headers = originalRequest.d_5.c()
        // Read from preferences on every request, overwriting the cached authToken.
        val storedToken = preferences.prefs.getString(preferences.tokenKey, "")
        if (storedToken != null) {
            preferences.authToken = storedToken
        }
        val authToken = preferences.authToken
        if (authToken != null) {
            headers.a("Authorization", authToken)
        }
        checkNotNull(url) { "url == null" }
        val modifiedRequest = d0(url, method, headers.c(), body, t.n0.b.E(tags))

        try {
            response = chain.f(modifiedRequest)
        } catch (e: HttpException) {
            // When the error matches the expired check, the session is told the token expired; the
            // exception is not rethrown.
            if (e.f?.a?.j?.a("Token expired") == "expired")
                (application as WallyApp)._session.onTokenExpired()
        }

        return response!!
    }
}
