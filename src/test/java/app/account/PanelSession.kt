package app.account

import android.content.Context
import android.os.Looper
import app.api.ApiService
import app.prefs.SessionStore
import com.cyravex.app.data.remote.ApiBackend
import com.cyravex.app.data.remote.ApiFactory
import com.cyravex.app.data.remote.AuthInterceptor
import com.cyravex.app.data.remote.FallbackDns
import com.cyravex.app.data.remote.config.RemoteConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import panel.PanelServer

/** A panel stand-in on this machine and the app's own API client signed in to it as [email]. */
class PanelSession(context: Context, val email: String = "user@example.com", val password: String = "secret123") {
    val panel: PanelServer = PanelServer.start()
    val store = SessionStore(context.getSharedPreferences("account_test_session", Context.MODE_PRIVATE))
    val api: ApiService =
        ApiFactory.create(ApiBackend(panel.baseUrl, ""), false, AuthInterceptor(store), FallbackDns(), RemoteConfig(context))

    init {
        panel.addUser(email, password)
        signIn()
    }

    fun signIn() {
        val auth = runBlocking { api.login(email, password) }
        store.prefs.edit().putString(SessionStore.KEY_AUTH_DATA, auth.authData).commit()
    }

    /** Forgets the stored auth data, so the panel refuses the user routes. */
    fun signOut() {
        store.prefs.edit().remove(SessionStore.KEY_AUTH_DATA).commit()
    }

    fun close() = panel.stop()
}

/** Runs the main looper until [done] holds, for the view models' coroutines to finish. */
fun awaitMain(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!done()) {
        if (System.currentTimeMillis() > deadline) fail("timed out")
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
