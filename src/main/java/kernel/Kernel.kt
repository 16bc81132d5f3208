package kernel

import app.proxy.CoreClient
import app.proxy.ProxyController
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

/** The core client when the core answers (bound and a profile loaded), else null. */
fun ProxyController.probeController(): CoreClient? = clashProvider.get()?.takeIf { profiles.current() != null }

/** Waits up to 10 s for [probeController]. */
suspend fun ProxyController.waitForController(): CoreClient? = withTimeoutOrNull(10_000L) {
    var client = probeController()
    while (client == null) {
        delay(200L)
        client = probeController()
    }
    client
}
