package app.core.base

/**
 * Ends the user's session; the app calls it when the server reports an expired token.
 */
interface SessionManager {
    fun logout()
}
