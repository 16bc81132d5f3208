package session

/** A signed-in session as CommonUiUtils.isSessionValid reads it: [expiresAt] in seconds, 0 or below for none. */
interface Session {
    fun isAuthenticated(): Boolean
    val expiresAt: Long
}
