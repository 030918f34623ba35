/*
 * Callback that TokenExpiryInterceptor invokes when a response reports token expiry.
 */
package app.session

interface TokenExpiryListener {
    fun onTokenExpired()
}
