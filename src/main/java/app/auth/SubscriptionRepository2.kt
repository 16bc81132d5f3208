package app.auth

import app.api.AuthApi
import app.dto.AuthResult
import app.model.PlanPeriod
import app.model.UsageInfo
import app.model.UserSession
import app.prefs.CredentialStore
import app.prefs.SessionManager
import app.prefs.SessionStore
import app.util.safeCall

class SubscriptionRepository(
    private val authApi: AuthApi,
    private val sessionStore: SessionStore,
    private val credentialStore: CredentialStore,
    private val sessionManager: SessionManager,
    private val subscribeRepository: SubscribeRepository,
) {
    private val scope = l9.B_2.b(a.a_2.I(l9.B_2.c(), s9.d_2.c))

    suspend fun login(username: String, password: String) = safeCall { authApi.login(username, password) }

    suspend fun refresh() = safeCall { sessionManager.refresh() }

    suspend fun register(username: String, email: String, password: String) =
        safeCall { authApi.register(username, email, password) }

    suspend fun changePassword(email: String, password: String) = safeCall { authApi.changePassword(email, password) }

    suspend fun updateProfile(
        username: String,
        email: String,
        password: String,
        registerCode: String?,
    ) = safeCall { authApi.updateProfile(username, email, password, registerCode) }

    suspend fun setPlan(planId: String, period: PlanPeriod) = safeCall { authApi.setPlan(planId, period) }

    suspend fun setSubscriptionEnabled(enabled: Boolean): Result<Unit> = safeCall {
        // With no UserSession in the current state, nothing is changed.
        val session = (sessionManager.state.value as? UserSession)
            ?: return@safeCall
        // Only local state changes here; no request is sent. Both prices are cleared whenever the
        // flag is set.
        val updatedUsage = session.usage.copy(monthlyPrice = null, pendingPrice = null, enabled = enabled)
        // The in-memory session is updated first, then persisted, so both hold the same usage.
        sessionManager.updateUsage(updatedUsage)
        sessionStore.update(updatedUsage)
    }

    // Sends the renewal flag to the server, then mirrors it into the cached session and subscription state.
    suspend fun setRenewalEnabled(enabled: Boolean): Result<Unit> = safeCall {
        // The server call runs before any cache change, so local state changes only after it
        // completes.
        authApi.setRenewal(enabled)
        val session = (sessionManager.state.value as? UserSession)
            ?: return@safeCall
        // The flag is stored as the expiry value: enabled gives 1, disabled gives 0.
        val updatedUsage = session.usage.copy(expiryTimestamp = if (enabled) 1 else 0)
        sessionManager.updateUsage(updatedUsage)
        // The subscribe repository's copy and its store are kept in step with the session.
        subscribeRepository.usage = updatedUsage
        subscribeRepository.store.update(updatedUsage)
    }

    /**
     * The arguments are positional. The jwt and username each fill two fields, and the rest start
     * at "0.00", 0 and 0.
     */
    private fun buildSession(
        result: AuthResult,
        jwt: String,
    ): UsageInfo = UsageInfo(
        result.username,
        jwt,
        jwt,
        result.enabled,
        result.username,
        "0.00",
        0,
        0,
    )
}
