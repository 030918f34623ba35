package app.di.module

import android.app.Application
import app.session.PrefsStore
import com.elrivio.wally.WallyApp
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.HttpException

/**
 * Rebuilds every request with the stored auth token as its Authorization header.
 */
class AuthInterceptor(private val preferences: PrefsStore, private val application: Application) :
    Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        var response: Response? = null

        // Copy of the original request with the stored auth token added as a header
        val headers = originalRequest.newBuilder()
        // Read from preferences on every request, overwriting the cached authToken.
        val storedToken = preferences.prefs.getString(preferences.tokenKey, "")
        if (storedToken != null) {
            preferences.authToken = storedToken
        }
        val authToken = preferences.authToken
        if (authToken != null) {
            headers.addHeader("Authorization", authToken)
        }
        val modifiedRequest = headers.build()

        try {
            response = chain.proceed(modifiedRequest)
        } catch (e: HttpException) {
            // When the error matches the expired check, the session is told the token expired; the
            // exception then goes on to the caller.
            if (e.response()?.raw()?.header("Token expired") == "expired")
                (application as WallyApp).sessionListener?.onTokenExpired()
            throw e
        }

        return response!!
    }
}
