/*
 * Drives registration, login, password reset, password change and session expiry through
 * AuthRepository against a local PanelServer with e-mail verification switched on. setUp builds
 * the same chain of objects the app uses, all sharing one SessionStore and one SessionManager. A
 * login's effects can therefore be checked both in the session state and in the stored auth data.
 * Each test first registers its own address through the register helper, which reads the code the
 * panel last mailed to that address.
 */
package app.auth

import android.app.Application
import android.content.Context
import app.prefs.CredentialStore
import app.prefs.SessionManager
import app.prefs.SessionStore
import app.proxy.ProxyExecutor
import app.proxy.ProxyManager
import app.proxy.ProxyStore
import com.cyravex.app.data.remote.ApiBackend
import com.cyravex.app.data.remote.ApiException
import com.cyravex.app.data.remote.ApiFactory
import com.cyravex.app.data.remote.AuthInterceptor
import com.cyravex.app.data.remote.FallbackDns
import com.cyravex.app.data.remote.RemoteSource
import com.cyravex.app.data.remote.config.CrispManager
import com.cyravex.app.data.remote.config.RemoteConfig
import com.cyravex.app.domain.info.EmailCodePurpose
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import panel.PanelServer

/** The auth jobs through the app's AuthRepository, against the panel stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthRepositoryTest {
    private lateinit var panel: PanelServer
    private lateinit var sessionStore: SessionStore
    private lateinit var sessionManager: SessionManager
    private lateinit var repository: AuthRepository

    @Before
    fun setUp() {
        panel = PanelServer.start()
        // With verification on, every registration needs the code from a REGISTER request, which
        // the register helper fetches.
        panel.setEmailVerify(true)
        val context: Context = RuntimeEnvironment.getApplication()
        val remoteConfig = RemoteConfig(context)
        // The interceptor and every repository get this one store, so auth data saved by a login
        // is sent on later requests and the tests can read it back.
        sessionStore = SessionStore(X4.d_2.v(context, "slte_session", "slte_session_master_key"))
        val interceptor = AuthInterceptor(sessionStore)
        val dns = FallbackDns()
        val api = ApiFactory.create(ApiBackend(panel.baseUrl, ""), false, interceptor, dns, remoteConfig)
        val proxyStore = ProxyStore(context)
        val source = RemoteSource(sessionStore, api, remoteConfig)
        val proxyManager = ProxyManager(ProxyExecutor(Dispatchers.IO), proxyStore, source, remoteConfig, context)
        // SessionManager holds the session state, the session flow and the expired flag that the
        // assertions read.
        sessionManager = SessionManager(sessionStore, interceptor, CrispManager(), proxyStore, proxyManager, dns)
        val account = AccountRepository(api, sessionStore, sessionManager)
        val credentials = CredentialStore(X4.d_2.v(context, "slte_credential_store", "slte_credential_master_key"))
        repository = AuthRepository(api, sessionStore, credentials, sessionManager, account)
    }

    @After
    fun tearDown() = panel.stop()

    /**
     * getOrThrow turns a failed step into an exception, so the calling test fails at that step
     * rather than at a later assertion.
     */
    private fun register(email: String, password: String) = runBlocking {
        repository.sendVerificationCode(email, EmailCodePurpose.REGISTER).getOrThrow()
        repository.register(email, password, panel.lastEmailCode(email), null).getOrThrow()
    }

    @Test
    fun registerThenLogIn() = runBlocking {
        register("ann@example.com", "secret-one")
        // The e-mail is padded with spaces yet logs in and comes back trimmed. The returned info
        // must equal both the session state's info and the stored auth data.
        val info = repository.login(" ann@example.com ", "secret-one").getOrThrow()
        assertEquals("ann@example.com", info.email)
        assertEquals(info, sessionManager.sessionState.value?.info)
        assertEquals(info.authData, sessionStore.authData())
    }

    @Test
    fun wrongPasswordLeavesNoSession() = runBlocking {
        register("bob@example.com", "secret-one")
        // Clears any session left by register, so the null check below can only pass if the failed
        // login created none.
        sessionManager.clearSession(false)
        val error = repository.login("bob@example.com", "secret-two").exceptionOrNull()
        assertTrue(error is ApiException)
        assertNull(sessionManager.sessionState.value)
    }

    @Test
    fun forgotPasswordThenLogInWithTheNewOne() = runBlocking {
        register("cy@example.com", "secret-one")
        repository.sendVerificationCode("cy@example.com", EmailCodePurpose.FORGET_PASSWORD).getOrThrow()
        // The reset uses the newest FORGET_PASSWORD code. Afterwards the old password must fail
        // and the new one must succeed.
        repository.resetPassword("cy@example.com", panel.lastEmailCode("cy@example.com")!!, "secret-two").getOrThrow()
        assertTrue(repository.login("cy@example.com", "secret-one").isFailure)
        assertTrue(repository.login("cy@example.com", "secret-two").isSuccess)
    }

    @Test
    fun aChangedPasswordLogsInAsTyped() = runBlocking {
        register("dee@example.com", "secret-one")
        // The new password carries spaces. The login below succeeds with the same padded text, so,
        // unlike the e-mail, the password is kept as typed.
        ChangePasswordTask(repository, "secret-one", " secret-two ", "")()
        assertTrue(repository.login("dee@example.com", " secret-two ").isSuccess)
    }

    @Test
    fun sessionTheServerNoLongerAcceptsIsCleared() = runBlocking {
        register("dee@example.com", "secret-one")
        repository.login("dee@example.com", "secret-one").getOrThrow()
        // A password reset ends every session on the panel.
        repository.sendVerificationCode("dee@example.com", EmailCodePurpose.FORGET_PASSWORD).getOrThrow()
        repository.resetPassword("dee@example.com", panel.lastEmailCode("dee@example.com")!!, "secret-two").getOrThrow()
        // Every user call now carries auth data the panel refuses. This call must fail, and that
        // refusal must then clear the session.
        assertTrue(repository.setRenewalEnabled(false).isFailure)
        // withTimeout fails the test unless sessionFlow emits null within 5,000 ms. Only after
        // that are the expired flag and the emptied store checked.
        withTimeout(5_000) { sessionManager.sessionFlow.first { it == null } }
        assertTrue(sessionManager.expired.value)
        assertNull(sessionStore.authData())
    }
}
