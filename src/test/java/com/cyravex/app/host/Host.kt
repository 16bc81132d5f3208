package com.cyravex.app.host

import android.app.Application
import android.os.Looper
import com.cyravex.app.SlteApplication
import com.github.kr328.clash.service.TunService
import com.cyravex.app.data.remote.config.RemoteConfig
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import panel.PanelServer

/**
 * What Android and this machine do around the app: the panel stand-in on 127.0.0.1 with the app's panel
 * setting pointed at it, and the services the app starts created (the core's remote service is bound by TestSlteApplication).
 */
class Host {
    val app = RuntimeEnvironment.getApplication() as SlteApplication
    val panel: PanelServer = PanelServer.start()

    init {
        RemoteConfig.defaults = RemoteConfig.defaults.copy(apiBaseUrl = panel.baseUrl)
        // A config fetch after the panel is up, as the app's own fetch and activate do at start.
        app.remoteConfig.fetch()
        app.remoteConfig.activate()
    }

    /** Runs what is due on the main thread and creates the services the app started. */
    fun pump() {
        shadowOf(Looper.getMainLooper()).idle()
        while (true) {
            val intent = shadowOf(app as Application).nextStartedService ?: break
            if (intent.component?.className == TunService::class.java.name) {
                Robolectric.buildService(TunService::class.java, intent).create().startCommand(0, 1)
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun stop() = panel.stop()
}
