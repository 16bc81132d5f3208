package app.dashboard

import app.proxy.ProxyController
import proxy.ProxyModeSetter

/**
 * Sets the proxy mode by running a ProxyModeSetter through the controller's executor with the
 * SLTE-Kernel label.
 */
suspend fun SetProxyModeCoroutine(host: VpnController, mode: String) {
    val controller: ProxyController = host.proxy

    controller.executor.execute(Unit, "setProxyMode", "SLTE-Kernel", ProxyModeSetter(controller, null, mode))
}
