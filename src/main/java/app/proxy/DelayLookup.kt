/*
 * Probes the Fallback group and returns the port field of its delay-mode result entry.
 */
package app.proxy

import groups.resolveTag
import app.proxy.serializer.ResolveMode

class DelayLookup(private val controller: ProxyController) {
    suspend fun lookup(): Int? {
        val profile = controller.profiles.current() ?: return null
        val target = resolveTag(controller, "Fallback") ?: return null
        profile.probeGroup(target)
        val report = profile.resolve(target, ResolveMode.Delay)
        // Prefers the entry whose tag matches the report's selected tag, then the first entry not
        // marked failed, and returns null if neither exists.
        val entry = report.entries.firstOrNull { it.tag == report.tag } ?: report.entries.firstOrNull { !it.failed } ?: return null
        val raw = entry.port
        // Values outside 1..65534 are reported as 999
        return if (raw > 0 && raw < 65535) raw else 999
    }
}
