package app.billing

import android.content.Context
import android.os.Looper
import app.api.ApiService
import app.prefs.SessionStore
import com.cyravex.app.data.remote.ApiBackend
import com.cyravex.app.data.remote.ApiFactory
import com.cyravex.app.data.remote.AuthInterceptor
import com.cyravex.app.data.remote.FallbackDns
import com.cyravex.app.data.remote.config.RemoteConfig
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import panel.PanelServer

/**
 * A panel stand-in with a signed-in buyer, and the app's ApiService pointed at it through the
 * remote config, built as the app's graph builds it (ServiceFactory kind 12).
 */
class BillingPanel {
    val server: PanelServer = PanelServer.start()
    val api: ApiService
    val sessionStore: SessionStore

    init {
        RemoteConfig.defaults = RemoteConfig.defaults.copy(apiBaseUrl = server.baseUrl)
        val context = RuntimeEnvironment.getApplication()
        val remoteConfig = RemoteConfig(context).apply { fetch(); activate() }
        sessionStore = SessionStore(context.getSharedPreferences("billing-test", Context.MODE_PRIVATE))
        val values = remoteConfig.current()
        api = ApiFactory.create(
            ApiBackend(values.apiBaseUrl, values.apiBackupUrl), false, AuthInterceptor(sessionStore), FallbackDns(), remoteConfig,
        )
        server.addUser(EMAIL, "password123")
        val auth = runBlocking { api.login(EMAIL, "password123") }
        sessionStore.prefs.edit().putString(SessionStore.KEY_AUTH_DATA, auth.authData).commit()
    }

    /**
     * Runs the main looper, advancing its clock [stepMs] at a time, until [done] holds; fails after
     * 20 s of real time.
     */
    fun runUntil(stepMs: Long = 100, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs))
            Thread.sleep(2)
        }
    }

    companion object {
        const val EMAIL = "buyer@example.com"
    }
}
