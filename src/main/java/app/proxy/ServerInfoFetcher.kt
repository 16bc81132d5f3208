/*
 * Reports which kind of selection the current selector group holds and the concrete node behind
 * it. When the selection is itself a group, it queries the core a second time.
 */
package app.proxy

import app.common.Logger
import app.config.autoGroupName
import app.config.currentSelector
import app.config.fallbackGroupName
import app.proxy.serializer.ResolveMode

internal class ServerInfoFetcher(private val service: ProxyController) {
    suspend operator fun invoke(): KernelServerInfo? {
        val clash = service.clashProvider.get() ?: return null
        val selector = currentSelector(service) ?: return null
        val proxies = clash.queryProxies(selector, ResolveMode.Default)
        val now = proxies.now
        Logger.debug("SLTE-Kernel", "serverInfo: selector=$selector now=$now type=${proxies.type}")
        // A blank selection yields an info object with both fields null, not null itself.
        if (now.isBlank()) return KernelServerInfo(null, null)
        val autoName = autoGroupName(service)
        val fbName = fallbackGroupName(service)
        // Classifies by name alone: the auto or fallback group's name means that mode, and any
        // other name counts as manual.
        val type = when (now) {
            autoName -> ProxyType.AUTO
            fbName -> ProxyType.FALLBACK
            else -> ProxyType.MANUAL
        }
        val entry = proxies.members
        // A real node is reported as is; a nested group resolves to its own current node
        val node = if (entry.any { !it.isGroup && it.name == now }) now
            else clash.queryProxies(now, ResolveMode.Default).now.ifBlank { null }
        Logger.debug("SLTE-Kernel", "serverInfo: selection=$type node=$node")
        return KernelServerInfo(type, node)
    }
}
