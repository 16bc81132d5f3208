/*
 * Prepares the proxy side for tests. It starts a panel server with a signed-in user, optionally
 * with a paid monthly order, and stores the subscription URL. ProxyManager and ProxyController are
 * built over one executor and store. init runs in a fixed order: reset the bridge, point
 * RemoteConfig at the panel, create the client, sign in, wire the managers, bind RemoteService,
 * run sync, wait for environment.remote and initialize the store. close stops the panel and resets
 * the bridge again. awaitMain polls a condition while running the main looper.
 */
package app.proxy

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.os.Looper
import app.api.ApiService
import app.prefs.SessionStore
import com.cyravex.app.data.remote.ApiBackend
import com.cyravex.app.data.remote.ApiFactory
import com.cyravex.app.data.remote.AuthInterceptor
import com.cyravex.app.data.remote.FallbackDns
import com.cyravex.app.data.remote.RemoteSource
import com.cyravex.app.data.remote.config.RemoteConfig
import com.github.kr328.clash.core.bridge.Bridge
import com.github.kr328.clash.service.RemoteService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import panel.PanelServer

/**
 * The panel stand-in with a user who bought plan 1 (paid by the test), signed in, its subscription
 * URL stored; the proxy side wired as the app's graph wires it, and the core service bound.
 */
class ProxyFixture(paid: Boolean = true) {
    val app: Application = RuntimeEnvironment.getApplication()
    val panel: PanelServer = PanelServer.start()
    val sessionStore = SessionStore(app.getSharedPreferences("proxy_test_session", Context.MODE_PRIVATE))
    val remoteConfig: RemoteConfig
    val api: ApiService
    val environment = ProxyEnvironment(app)
    val executor = ProxyExecutor(Dispatchers.IO)
    val store = ProxyStore(app)
    val manager: ProxyManager
    val controller: ProxyController
    val syncState = KernelManager(environment)

    init {
        Bridge.nativeReset()
        // Clears native state left by an earlier test before anything is loaded.
        Bridge.nativeClearOverride(1)
        // The defaults are changed before RemoteConfig is constructed, fetched and activated here.
        RemoteConfig.defaults = RemoteConfig.defaults.copy(apiBaseUrl = panel.baseUrl)
        remoteConfig = RemoteConfig(app).apply { fetch(); activate() }
        api = ApiFactory.create(ApiBackend(panel.baseUrl, ""), false, AuthInterceptor(sessionStore), FallbackDns(), remoteConfig)
        panel.addUser(EMAIL, "secret123")
        runBlocking {
            // The auth data goes into the same sessionStore the interceptor was built with, so
            // later api calls run as this user.
            sessionStore.prefs.edit().putString(SessionStore.KEY_AUTH_DATA, api.login(EMAIL, "secret123").authData).commit()
            // With paid false no order is made, so the user has no plan.
            if (paid) panel.markPaid(api.createOrder(1, "month_price", null).tradeNo)
            // The subscription URL is fetched after the optional payment and stored under
            // subscribe_url.
            sessionStore.prefs.edit().putString("subscribe_url", api.fetchSubscribeInfo().subscribeUrl).commit()
        }
        manager = ProxyManager(executor, store, RemoteSource(sessionStore, api, remoteConfig), remoteConfig, app)
        controller = ProxyController(executor, store, manager, sessionStore, environment, app)
        val service = Robolectric.setupService(RemoteService::class.java)
        // Robolectric hands the service's binder to any bindService for RemoteService, so binding
        // works inside the test process.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, RemoteService::class.java), service.onBind(null))
        runBlocking { SyncRunner(syncState, null).invoke(syncState.scope) }
        // environment.remote is filled asynchronously, so the main looper is run until it is set.
        awaitMain { environment.remote != null }
        runBlocking { store.initialize() }
    }

    fun close() {
        panel.stop()
        Bridge.nativeReset()
        Bridge.nativeClearOverride(1)
    }

    companion object {
        const val EMAIL = "proxy@example.com"
    }
}

/** Runs the main looper until [done] holds. */
fun awaitMain(timeoutMs: Long = 15_000, done: () -> Boolean) {
    // With the default 15_000 ms and at least 10 ms slept each round, the loop makes at most about
    // 1500 rounds.
    val deadline = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        // fail throws, which ends the loop and the test with "timed out".
        if (System.currentTimeMillis() > deadline) fail("timed out")
        // Running queued main-looper tasks delivers callbacks that would otherwise never run under
        // Robolectric; the sleep gives background threads time to progress.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
