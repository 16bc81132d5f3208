package app.account

import android.content.Context
import app.api.ApiService
import app.auth.AuthRepository
import app.di.AppGraph
import app.prefs.SessionStore
import com.cyravex.app.data.remote.config.RemoteConfig
import dagger.hilt.android.internal.modules.ApplicationContextModule
import kotlinx.coroutines.runBlocking
import panel.PanelServer

/**
 * A panel stand-in on this machine and the app's own object graph pointed at it through the remote
 * config's defaults, signed in as [email] through the app's login.
 */
class AppSession(context: Context, val email: String = "user@example.com", var password: String = "secret123") {
    val panel: PanelServer = PanelServer.start()
    private val savedDefaults = RemoteConfig.defaults

    init {
        RemoteConfig.defaults = savedDefaults.copy(apiBaseUrl = panel.baseUrl, apiBackupUrl = "")
    }

    val graph = AppGraph(ApplicationContextModule(context))
    val api = graph.apiServiceProvider.get() as ApiService
    val authRepository = graph.authRepositoryProvider.get() as AuthRepository
    val store = graph.sessionStoreProvider.get() as SessionStore
    private var authData: String? = null

    init {
        panel.addUser(email, password)
        runBlocking { authRepository.login(email, password).getOrThrow() }
        authData = store.authData()
    }

    /** Forgets the stored auth data, so the panel refuses the user routes; [signIn] restores it. */
    fun signOut() {
        store.prefs.edit().remove(SessionStore.KEY_AUTH_DATA).commit()
    }

    fun signIn() {
        store.prefs.edit().putString(SessionStore.KEY_AUTH_DATA, authData).commit()
    }

    fun close() {
        RemoteConfig.defaults = savedDefaults
        panel.stop()
    }
}
