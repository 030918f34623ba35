package app.session

import retrofit2.HttpException
import t.i0
import t.x
import v.c0

/**
 * The listener fires when either a normal response or an HttpException's error response gives
 * "expired" from a("Token expired").
 */
class TokenExpiryInterceptor(private val tokenExpiryListener: TokenExpiryListener) : x {
    override fun a(chain: x.a): i0 {
        var response: i0? = null
        try {
            response = chain.f(chain.a())

            val responseBody = response.j.a("Token expired")
            if (responseBody == "expired") {
                tokenExpiryListener.onTokenExpired()
            }
        } catch (e: HttpException) {
            val errorResponse: c0<*>? = e.f
            val errorBody = errorResponse?.a?.j?.a("Token expired")
            if (errorBody == "expired") {
                tokenExpiryListener.onTokenExpired()
            }
        }
        return response!!
    }
}
