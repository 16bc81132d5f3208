/*
 * Logs in with the trimmed email, builds a session from the login result, stores it in the session
 * manager, clears subscription cached data and returns the session.
 */
package app.auth

import app.model.UsageInfo

class LoadSessionTask(
    private val repository: AuthRepository,
    private val email: String,
    private val password: String,
) {
    suspend operator fun invoke(): UsageInfo {
        val trimmedAccount = email.trim()
        val authResult = repository.authApi.login(
            trimmedAccount,
            password
        )
        val session = repository.buildSession(authResult, email.trim())
        repository.sessionManager.setSession(session)
        repository.subscribeRepository.clearCachedData()
        return session
    }
}
