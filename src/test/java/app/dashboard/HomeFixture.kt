/*
 * Builds a full client for the dashboard tests on a fresh panel server. It wires remote config
 * pointed at the panel, the API service, the proxy executor, manager and controller, the session,
 * and the account and node repositories. The constructor's order matters: the API exists before
 * logging in, a paid user gets an order the panel marks paid, then the core's remote service is
 * bound and synced, the proxy store initialised and the subscription read once. home and servers
 * build view models over this graph and record them, so close can cancel their scopes before
 * stopping the panel and resetting the native bridge.
 */
package app.dashboard

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AccountRepository
import app.auth.ServerNodeRepository
import app.model.UsageInfo
import app.prefs.SessionManager
import app.prefs.SessionStore
import app.proxy.ProxyController
import app.proxy.ProxyEnvironment
import app.proxy.ProxyExecutor
import app.proxy.ProxyManager
import app.proxy.ProxyStore
import app.proxy.SyncRunner
import app.proxy.KernelManager
import app.proxy.ui.FlowStateHolder
import app.auth.PlanRepository
import com.cyravex.app.data.remote.ApiBackend
import com.cyravex.app.data.remote.ApiFactory
import com.cyravex.app.data.remote.AuthInterceptor
import com.cyravex.app.data.remote.FallbackDns
import com.cyravex.app.data.remote.RemoteSource
import com.cyravex.app.data.remote.config.CrispManager
import com.cyravex.app.data.remote.config.RemoteConfig
import com.github.kr328.clash.core.bridge.Bridge
import com.github.kr328.clash.service.RemoteService
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import panel.PanelServer

/**
 * The panel stand-in with a signed-in user (with plan 1 when [paid], paid by the test's own call),
 * the proxy side and the repositories wired as the app's graph wires them, the core's service bound;
 * [home] and [servers] build the home and server pages' view models over them.
 */
class HomeFixture(paid: Boolean) {
    val app: Application = RuntimeEnvironment.getApplication()
    val panel: PanelServer = PanelServer.start()
    val remoteConfig: RemoteConfig
    /**
     * Its own preferences file keeps this fixture's session apart from other tests' stores.
     */
    val sessionStore = SessionStore(app.getSharedPreferences("home_test_session", Context.MODE_PRIVATE))
    /**
     * The same interceptor and DNS instances go to both the API client and the session manager, so
     * both see one set of state.
     */
    private val interceptor = AuthInterceptor(sessionStore)
    private val fallbackDns = FallbackDns()
    val api: app.api.ApiService
    val environment = ProxyEnvironment(app)
    val store = ProxyStore(app)
    val manager: ProxyManager
    val controller: ProxyController
    val syncState = KernelManager(environment)
    val sessionManager: SessionManager
    val accounts: AccountRepository
    val nodes: ServerNodeRepository
    /**
     * Every view model handed out by home or servers, kept so close can cancel its scope.
     */
    private val models = ArrayList<ViewModel>()

    init {
        // Resetting the native bridge first keeps core state from an earlier test out of this one.
        Bridge.nativeReset()
        // The defaults must name the panel before RemoteConfig is built and fetched, so the config
        // passed to the client and manager also points at it.
        RemoteConfig.defaults = RemoteConfig.defaults.copy(apiBaseUrl = panel.baseUrl)
        remoteConfig = RemoteConfig(app).apply { fetch(); activate() }
        api = ApiFactory.create(ApiBackend(panel.baseUrl, ""), false, interceptor, fallbackDns, remoteConfig)
        // One IO-backed executor is shared by the manager and the controller.
        val executor = ProxyExecutor(Dispatchers.IO)
        manager = ProxyManager(executor, store, RemoteSource(sessionStore, api, remoteConfig), remoteConfig, app)
        controller = ProxyController(executor, store, manager, sessionStore, environment, app)
        sessionManager = SessionManager(sessionStore, interceptor, CrispManager(), store, manager, fallbackDns)
        accounts = AccountRepository(api, sessionStore, sessionManager)
        nodes = ServerNodeRepository(api, sessionStore)
        panel.addUser(EMAIL, PASSWORD)
        runBlocking {
            val auth = api.login(EMAIL, PASSWORD)
            // The login's token and auth data become the session through the session manager, as a
            // sign-in would make them.
            sessionManager.setSession(UsageInfo(auth.token, EMAIL, EMAIL, auth.authData, auth.token, "0.00", 0, 0))
            // Committing an empty edit waits for earlier asynchronous writes, so the stored
            // session is on disk before later steps read it.
            sessionStore.prefs.edit().commit()
            // For a paid user, an order for plan 1 at the month price is created and the panel
            // marks its trade number paid directly, with no payment step.
            if (paid) panel.markPaid(api.createOrder(1, "month_price", null).tradeNo)
        }
        val service = Robolectric.setupService(RemoteService::class.java)
        // Robolectric does not bind real services; registering this binder makes a bindService to
        // RemoteService connect to the instance just set up.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, RemoteService::class.java), service.onBind(null))
        // SyncRunner runs to completion on the kernel manager's scope; the loop after it waits
        // until the environment holds the bound remote.
        runBlocking { SyncRunner(syncState, null).invoke(syncState.scope) }
        runUntil { environment.remote != null }
        // Service starts recorded during setup are cleared, so tests see only the starts they
        // cause.
        shadowOf(app).clearStartedServices()
        runBlocking { store.initialize() }
        // The subscription read once, as the home page does: its URL is kept for the profile.
        runBlocking { accounts.getSubscribeInfo(true).getOrThrow() }
    }

    /**
     * Each call builds a fresh VpnController over the same controller and stores, so a second one
     * reads back what the first one kept.
     */
    fun home(): VpnController =
        VpnController(controller, syncState, manager, accounts, PlanRepository(api), nodes).also { models += it }

    fun servers(): FlowStateHolder = FlowStateHolder(controller, nodes).also { models += it }

    fun close() {
        // Scopes are cancelled before the panel stops, so no view model job keeps calling a
        // stopped server.
        models.forEach { it.viewModelScope.cancel() }
        panel.stop()
        Bridge.nativeReset()
    }

    companion object {
        const val EMAIL = "home@example.com"
        const val PASSWORD = "secret123"
    }
}

/** Runs the main looper, its clock [stepMs] at a time, until [done] holds; fails after 20 s. */
fun runUntil(stepMs: Long = 50, done: () -> Boolean) {
    // The deadline is 20 s of real time, not looper time; idleFor advances the looper clock by
    // stepMs each pass, and the short sleep gives background threads time to post their results.
    val deadline = System.currentTimeMillis() + 20_000
    while (!done()) {
        if (System.currentTimeMillis() > deadline) fail("timed out")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs))
        Thread.sleep(5)
    }
}

/** A launcher that keeps what it was asked to launch. */
class RecordingLauncher : ActivityResultLauncher<Any?>() {
    /**
     * Every input passed to launch, in order; no result is ever delivered back.
     */
    val launched = ArrayList<Any?>()

    override fun launch(input: Any?, options: ActivityOptionsCompat?) {
        launched += input
    }

    override fun unregister() = Unit

    /**
     * No contract exists and reading it throws, so code under test may only call launch on this
     * launcher.
     */
    override val contract: ActivityResultContract<Any?, *>
        get() = throw UnsupportedOperationException()
}
