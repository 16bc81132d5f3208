/*
 * Checks that the SlteApplication Robolectric creates sets itself up. After the main looper
 * drains, dependencies are initialized and the remote config holds the defaults. The chat setup
 * has taken its website id and locale from those values. The Hilt graph must give back the same
 * remote config and kernel manager the application holds, and one auth repository across calls.
 */
package com.cyravex.app

import android.os.Looper
import app.auth.AuthRepository
import app.di.AppGraph
import app.proxy.ProxyController
import com.cyravex.app.data.remote.config.CrispConfig
import com.cyravex.app.data.remote.config.RemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SlteApplicationTest {
    @Test
    fun startsWithActivatedConfigAndTheGraphsServices() {
        val app = RuntimeEnvironment.getApplication() as SlteApplication
        // Draining the main looper lets any posted startup work finish before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(app.dependenciesInitialized)
        val values = app.remoteConfig.current()
        // With no fetch done, the current values equal the built-in defaults.
        assertEquals(RemoteConfig.defaults, values)
        // The config updates reach the chat setup through RemoteConfigInitializer.
        assertEquals(CrispConfig(values.crispWebsiteId, values.crispLocale), app.crispManager.config)

        val graph = app.generatedComponent() as AppGraph
        assertSame(app.remoteConfig, graph.remoteConfigProvider.get())
        assertSame(app.kernelManager, graph.kernelManagerProvider.get())
        // Two calls give the same instance, so the graph keeps a single auth repository.
        assertSame(graph.authRepositoryProvider.get(), graph.authRepositoryProvider.get())
        assertTrue(graph.authRepositoryProvider.get() is AuthRepository)
        assertTrue(graph.proxyControllerProvider.get() is ProxyController)
    }
}
