/*
 * Signs in with the trimmed email and installs the resulting session in the session manager. It
 * then clears the subscription repository's cached data so nothing from a previous account is
 * reused.
 */
package app.auth

class LoginRequest(
    private val repository: AuthRepository,
    private val email: String,
    private val password: String,
    private val androidId: String,
    private val androidVersion: String
) {

    suspend operator fun invoke(): UsageInfo {
        val cleanEmail = email.trim()
        val response = repository.authApi.login(cleanEmail, password)
        val session = repository.buildSession(response, cleanEmail)
        repository.sessionManager.setSession(session)
        repository.subscribeRepository.clearCachedData()
        return session
    }
}
