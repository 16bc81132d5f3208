package app.auth

import app.model.UserSession

class LoadSessionTask(
    private val repository: SubscriptionRepository2,
    private val email: String,
    private val password: String,
) {
    suspend operator fun invoke(): UserSession {
        val trimmedAccount = email.trim()
        val authResult = repository.authApi.authenticate(
            trimmedAccount,
            password
        )
        val session = repository.buildSession(authResult, email.trim())
        repository.sessionManager.update(session)
        repository.subscribeRepository.clearCachedData()
        return session
    }
}
