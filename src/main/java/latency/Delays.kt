package latency

import app.latency.measureDelays
import app.proxy.CoreClient
import app.proxy.ProxyController

/** The delays the core has measured so far (see [measureDelays]). */
fun ProxyController.readDelays(clash: CoreClient): Map<String, Number> = measureDelays(this, clash)

/** [readDelays] of the current core client; empty while there is none. */
fun ProxyController.fetchDelays(): Map<String, Number> {
    val clash = clashProvider.get() ?: return emptyMap()
    return readDelays(clash)
}
