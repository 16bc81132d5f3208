package com.cyravex.app.data.remote

import android.app.Application
import app.prefs.SessionStore
import com.cyravex.app.data.remote.config.RemoteConfig
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import panel.PanelServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiFactoryTest {
    /** A port nothing listens on: bound, then closed. */
    private fun deadUrl() = ServerSocket(0).use { "http://127.0.0.1:${it.localPort}/" }

    /**
     * Builds the client as the app does. The session store is a preferences file of its own, so it
     * does not share stored state with the app's. base is the primary and backup the second
     * address.
     */
    private fun api(base: String, backup: String) = RuntimeEnvironment.getApplication().let { context ->
        val store = SessionStore(context.getSharedPreferences("api_factory_test", 0))
        ApiFactory.create(ApiBackend(base, backup), false, AuthInterceptor(store), FallbackDns(), RemoteConfig(context))
    }

    @Test
    fun unreachablePrimaryFailsOverToTheBackup() = runBlocking {
        val panel = PanelServer.start()
        try {
            // The panel is told which flag to give, so the false read back below is the value the
            // backup served.
            panel.setEmailVerify(false)
            assertEquals(false, api(deadUrl(), panel.baseUrl).fetchRegisterConfig().isEmailVerify)
        } finally {
            // Stopped in finally, so a failed assertion still shuts the panel's server.
            panel.stop()
        }
    }

    @Test
    fun withoutBackupTheNetworkErrorIsAnApiException() = runBlocking {
        // runCatching keeps the failure as a value. An empty backup leaves only the dead primary,
        // so its connection error is what comes out.
        val error = runCatching { api(deadUrl(), "").fetchRegisterConfig() }.exceptionOrNull()
        assertTrue(error is ApiException)
    }
}
