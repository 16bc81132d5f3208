package app.prefs

import app.model.UsageInfo
import app.model.UserSession
import app.proxy.ProxyManager
import app.proxy.ProxyStore
import com.cyravex.app.data.remote.AuthInterceptor
import com.cyravex.app.data.remote.FallbackDns
import com.cyravex.app.data.remote.config.CrispManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The signed-in session: restored from [sessionStore] at start, set on login, kept in step with
 * account refreshes, and cleared on logout or when the panel stops accepting it (any emission of
 * the interceptor's [AuthInterceptor.unauthorized] clears it as expired).
 */
class SessionManager(
    private val sessionStore: SessionStore,
    private val authInterceptor: AuthInterceptor,
    private val crispManager: CrispManager,
    private val proxyStore: ProxyStore,
    private val proxyManager: ProxyManager,
    private val fallbackDns: FallbackDns,
) {
    /** The current session; null when signed out. */
    val sessionState = MutableStateFlow(sessionStore.loadUserSession()?.let(::UserSession))
    val sessionFlow = sessionState.asStateFlow()

    /** True after the panel refused the session, until the next login. */
    val expired = MutableStateFlow(false)

    /** True while a sign-in is under way. */
    val busy = MutableStateFlow(false)

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    init {
        sessionState.value?.let { crispManager.setUser(it.info.email) }
        scope.launch { authInterceptor.unauthorized.collect { clearSession(true) } }
    }

    /** Starts the session of a login. */
    fun setSession(info: UsageInfo) {
        sessionStore.saveSession(info)
        crispManager.setUser(info.email)
        expired.value = false
        sessionState.value = UserSession(info)
    }

    /** Keeps a refreshed copy of the signed-in account; nothing happens when signed out. */
    fun save(info: UsageInfo) {
        if (sessionState.value == null) return
        sessionStore.saveSession(info)
        sessionState.value = UserSession(info)
    }

    fun setBusy(value: Boolean) {
        busy.value = value
    }

    /** Re-reads the stored session. */
    fun refresh() {
        sessionState.value = sessionStore.loadUserSession()?.let(::UserSession)
    }

    /** Signs out: the stored session and caches, the chat user and the remembered addresses go. */
    fun clearSession(expired: Boolean) {
        sessionStore.clear()
        crispManager.reset()
        fallbackDns.clear()
        this.expired.value = expired
        sessionState.value = null
    }
}
