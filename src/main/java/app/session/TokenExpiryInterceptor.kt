package app.session

import retrofit2.HttpException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The listener fires when either a normal response or an HttpException's error response gives
 * "expired" from its "Token expired" header; the exception still reaches the caller.
 */
class TokenExpiryInterceptor(private val tokenExpiryListener: TokenExpiryListener) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var response: Response? = null
        try {
            response = chain.proceed(chain.request())

            val expiryHeader = response.header("Token expired")
            if (expiryHeader == "expired") {
                tokenExpiryListener.onTokenExpired()
            }
        } catch (e: HttpException) {
            val expiryHeader = e.response()?.raw()?.header("Token expired")
            if (expiryHeader == "expired") {
                tokenExpiryListener.onTokenExpired()
            }
            throw e
        }
        return response!!
    }
}
