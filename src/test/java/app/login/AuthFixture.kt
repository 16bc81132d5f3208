/*
 * Builds the app's auth objects by hand, in dependency order, against a panel server started for
 * the test. The session store feeds the auth interceptor; the interceptor and the DNS feed both
 * the API client and the session manager; the account and auth repositories sit on top. Tests read
 * api, sessionStore, sessionManager, credentials and repository, and must call panel.stop() when
 * done.
 */
package app.login

import android.content.Context
import app.auth.AccountRepository
import app.auth.AuthRepository
import app.prefs.CredentialStore
import app.prefs.SessionManager
import app.prefs.SessionStore
import app.proxy.ProxyExecutor
import app.proxy.ProxyManager
import app.proxy.ProxyStore
import com.cyravex.app.data.remote.ApiBackend
import com.cyravex.app.data.remote.ApiFactory
import com.cyravex.app.data.remote.AuthInterceptor
import com.cyravex.app.data.remote.FallbackDns
import com.cyravex.app.data.remote.RemoteSource
import com.cyravex.app.data.remote.config.CrispManager
import com.cyravex.app.data.remote.config.RemoteConfig
import kotlinx.coroutines.Dispatchers
import panel.PanelServer

/** The app's auth objects, built as the object graph builds them, against a panel stand-in on this machine. */
class AuthFixture(context: Context) {
    val panel: PanelServer = PanelServer.start()
    private val remoteConfig = RemoteConfig(context)
    val sessionStore = SessionStore(X4.d_2.v(context, "slte_session", "slte_session_master_key"))
    private val interceptor = AuthInterceptor(sessionStore)
    private val dns = FallbackDns()
    /**
     * ApiBackend is given the panel's baseUrl, so every call made through api reaches the local
     * panel.
     */
    val api = ApiFactory.create(ApiBackend(panel.baseUrl, ""), false, interceptor, dns, remoteConfig)
    private val proxyStore = ProxyStore(context)
    /**
     * The session manager shares the interceptor, DNS and proxy store that the API client and
     * proxy manager use.
     */
    val sessionManager = SessionManager(
        sessionStore, interceptor, CrispManager(), proxyStore,
        ProxyManager(ProxyExecutor(Dispatchers.IO), proxyStore, RemoteSource(sessionStore, api, remoteConfig), remoteConfig, context),
        dns,
    )
    val account = AccountRepository(api, sessionStore, sessionManager)
    val credentials = CredentialStore(X4.d_2.v(context, "slte_credential_store", "slte_credential_master_key"))
    /**
     * The repository gets the same account repository and session manager, so a login through it
     * shows up in sessionManager.sessionState, which the tests read.
     */
    val repository = AuthRepository(api, sessionStore, credentials, sessionManager, account)
}
