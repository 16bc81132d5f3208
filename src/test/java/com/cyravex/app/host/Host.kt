package com.cyravex.app.host

import android.app.Application
import android.content.Intent
import android.os.Looper
import com.cyravex.app.SlteApplication
import com.github.kr328.clash.service.TunService
import com.cyravex.app.data.remote.config.RemoteConfig
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowVpnService
import panel.PanelServer

/**
 * What Android and this machine do around the app: the panel stand-in on 127.0.0.1 with the app's panel
 * setting pointed at it, the services the app starts created and those it stops destroyed (the core's remote
 * service is bound by TestSlteApplication), and the VPN not yet consented to, as on a new device.
 */
class Host {
    val app = RuntimeEnvironment.getApplication() as SlteApplication
    val panel: PanelServer = PanelServer.start()
    private var tun: ServiceController<TunService>? = null

    init {
        RemoteConfig.defaults = RemoteConfig.defaults.copy(apiBaseUrl = panel.baseUrl)
        // A config fetch after the panel is up, as the app's own fetch and activate do at start.
        app.remoteConfig.fetch()
        app.remoteConfig.activate()
        ShadowVpnService.setPrepareResult(Intent().setClassName("com.android.vpndialogs", "com.android.vpndialogs.ConfirmDialog"))
    }

    /** Runs what is due on the main thread, creates the services the app started and destroys those stopped. */
    fun pump() {
        shadowOf(Looper.getMainLooper()).idle()
        while (true) {
            val intent = shadowOf(app as Application).nextStartedService ?: break
            if (intent.component?.className == TunService::class.java.name) {
                tun = (tun ?: Robolectric.buildService(TunService::class.java, intent).create()).withIntent(intent).startCommand(0, 1)
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        val stopped = generateSequence { shadowOf(app as Application).nextStoppedService }.toList()
        if (stopped.any { it.component?.className == TunService::class.java.name } || tun?.let { shadowOf(it.get()).isStoppedBySelf } == true) {
            tun?.destroy()
            tun = null
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    fun stop() = panel.stop()
}
