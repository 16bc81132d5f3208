package app.auth

import app.api.AuthApi
import app.dto.AuthResult
import app.model.EmailCodePurpose
import app.model.UsageInfo
import app.model.UserSession
import app.prefs.CredentialStore
import app.prefs.SessionManager
import app.prefs.SessionStore
import app.network.safeApiCall as safeCall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class AuthRepository(
    val authApi: AuthApi,
    val sessionStore: SessionStore,
    val credentialStore: CredentialStore,
    val sessionManager: SessionManager,
    val subscribeRepository: AccountRepository,
) {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    suspend fun login(email: String, password: String) = safeCall { LoadSessionTask(this, email, password)() }

    suspend fun refresh() = safeCall { sessionManager.refresh() }

    suspend fun resetPassword(email: String, emailCode: String, password: String) =
        safeCall { authApi.forgotPassword(email, emailCode, password) }

    suspend fun changePassword(email: String, password: String) = safeCall { authApi.changePassword(email, password) }

    suspend fun register(
        email: String,
        password: String,
        emailCode: String?,
        inviteCode: String?,
    ) = safeCall {
        // The panel signs the new account in: its session starts like a login's.
        authApi.register(email, password, emailCode, inviteCode).also {
            sessionManager.setSession(buildSession(it, email.trim()))
            subscribeRepository.clearCachedData()
        }
    }

    /**
     * Signs out: the server's sessions of the stored auth data are revoked in the background while
     * the local session is cleared at once.
     */
    fun logout() {
        val stored = sessionStore.prefs.getString("auth_data", null)
        if (stored != null) {
            scope.launch(block = RevokeActiveSessions(this, stored, null))
        }
        sessionManager.clearSession(false)
    }

    suspend fun sendVerificationCode(email: String, purpose: EmailCodePurpose) = safeCall { SendEmailCodeTask(this, email, purpose)() }

    suspend fun setSubscriptionEnabled(enabled: Boolean): Result<Unit> = safeCall {
        authApi.updateRemindTraffic(enabled)
        // With no UserSession in the current state, nothing is changed.
        val session = (sessionManager.sessionState.value as? UserSession)
            ?: return@safeCall
        // The server call runs first, so a failure changes no local state.
        val updatedUsage = session.info.copy(trafficRemind = if (enabled) 1 else 0)
        // The in-memory session is updated first, then persisted, so both hold the same usage.
        sessionManager.save(updatedUsage)
        sessionStore.save(updatedUsage)
    }

    // Sends the renewal flag to the server, then mirrors it into the cached session and subscription state.
    suspend fun setRenewalEnabled(enabled: Boolean): Result<Unit> = safeCall {
        // The server call runs before any cache change, so local state changes only after it
        // completes.
        authApi.updateRemindExpire(enabled)
        val session = (sessionManager.sessionState.value as? UserSession)
            ?: return@safeCall
        // The flag is stored as the expiry reminder: enabled gives 1, disabled gives 0.
        val updatedUsage = session.info.copy(expireRemind = if (enabled) 1 else 0)
        sessionManager.save(updatedUsage)
        // The subscribe repository's copy and its store are kept in step with the session.
        subscribeRepository.usageInfo = updatedUsage
        subscribeRepository.sessionStore.save(updatedUsage)
    }

    /**
     * The arguments are positional. The jwt and the token each fill two fields, and the rest start
     * at "0.00", 0 and 0.
     */
    fun buildSession(
        result: AuthResult,
        jwt: String,
    ): UsageInfo = UsageInfo(
        result.token,
        jwt,
        jwt,
        result.authData,
        result.token,
        "0.00",
        0,
        0,
    )
}
