package app.dashboard

import kotlinx.coroutines.delay
import app.proxy.ProxyController
import proxy.WarmUpCall

/**
 * Calls warmUp up to 10 times, one second apart, and stops at the first true result.
 */
suspend fun WarmUpCoroutine(host: VpnController) {
    for (i in 0 until 10) {
        val controller: ProxyController = host.proxy
        val ready = controller.safeCall(false, "warmUp", WarmUpCall(controller, null))
        if (ready) {
            return
        }
        // After the tenth failure it still waits once before returning.
        delay(1000L)
    }
}
