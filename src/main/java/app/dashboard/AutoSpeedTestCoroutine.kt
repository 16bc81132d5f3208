/*
 * Runs the auto speed test through the proxy controller's safeCall, then refreshes the host.
 */
package app.dashboard

import proxy.AutoSpeedTestCall
import app.proxy.ProxyController

suspend fun AutoSpeedTestCoroutine(host: VpnController) {
    val controller: ProxyController = host.proxy
    controller.safeCall(emptyList(), "runAutoSpeedTest", AutoSpeedTestCall(controller, null))
    host.refresh()
}
