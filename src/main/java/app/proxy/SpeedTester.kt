/*
 * Measures node delays for the current selector. If no selector exists yet, it first starts
 * profiles, reloads the core and waits for one. It re-measures while results are incomplete.
 */
package app.proxy

import app.common.Logger
import app.config.awaitSelector
import app.config.currentSelector
import app.latency.measureDelays
import kotlinx.coroutines.delay

internal class SpeedTester(private val service: ProxyController) {
    suspend operator fun invoke(): Map<String, Int> {
        val clash = service.clashProvider.get() ?: run {
            Logger.debug("SLTE-Kernel", "speedTest: clash=null")
            return emptyMap()
        }
        if (currentSelector(service) == null) {
            service.profiles.ensureStarted()
            clash.reload()
            awaitSelector(service) ?: return emptyMap()
        }
        clash.prepareDelayTest()
        var out = measureDelays(service, clash)
        // 999 marks a delay that is not measured yet
        repeat(10) {
            if (out.values.any { it == 999 }) {
                delay(500L)
                out = measureDelays(service, clash)
                return@repeat
            }
            return out
        }
        Logger.debug("SLTE-Kernel", "speedTest: result=$out")
        return out
    }
}
