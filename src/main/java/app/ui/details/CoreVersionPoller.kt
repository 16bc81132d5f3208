package app.ui.details

import app.proxy.ProxyStateLoader
import app.proxy.loadState
import kotlinx.coroutines.delay

/** Asks the proxy for the core version up to ten times, a second apart, until one is reported. */
internal class CoreVersionPoller(private val holder: UpdateViewModel) {

    suspend fun run() {
        repeat(10) {
            val proxy = holder.proxyController
            holder.coreVersion.value =
                proxy.client.loadState(null, "coreVersion", "SLTE-Kernel", ProxyStateLoader(proxy, null))
            if (holder.coreVersion.value != null) return
            delay(1000L)
        }
    }
}
