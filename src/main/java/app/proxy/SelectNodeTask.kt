/*
 * Switches the current selector group to a requested node and confirms the switch by re-reading
 * the group's active proxy. It saves the choice only after that confirmation. Only real nodes are
 * matched; nested groups are left out.
 */
package app.proxy

import app.common.Logger
import app.config.currentSelector
import app.config.saveSelectedNode
import app.proxy.serializer.ResolveMode
import kotlinx.coroutines.delay

internal class SelectNodeTask(
    private val service: ProxyController,
    private val target: String
) {
    suspend operator fun invoke(): Boolean {
        val clash = service.clashProvider.get() ?: return false
        val group = currentSelector(service) ?: return false
        val proxies = clash.queryProxies(group, ResolveMode.Default)
        val members = proxies.members.filter { !it.isGroup }
        val realNodes = members.map { it.name }
        // Exact name first, then a single node whose normalized name matches
        val match = realNodes.firstOrNull { it == target }
            ?: NodeNames.normalize(target).takeIf { it.isNotEmpty() }?.let { key ->
                realNodes.filter { NodeNames.normalize(it) == key }.singleOrNull()
            }
        // A normalized match counts only when exactly one node shares the key. Two nodes that
        // normalize alike leave the match null.
        if (match == null) {
            Logger.warn("SLTE-Kernel",
                "selectNode: 未匹配到节点 group=$group target=$target members=${members.size} sample=${members.take(5).joinToString(",") { it.name }}")
            return false
        }
        // The returned flag is only logged. Success is judged by re-reading the group's current
        // proxy below.
        val switched = clash.selectProxy(group, match)
        var now = clash.queryProxies(group, ResolveMode.Default).now
        // Up to two extra reads 120 ms apart, so at most about 240 ms is spent waiting for the
        // switch to show.
        repeat(2) {
            if (now == match) return@repeat
            delay(120)
            now = clash.queryProxies(group, ResolveMode.Default).now
        }
        Logger.debug("SLTE-Kernel", "selectNode: group=$group proxy=$match result=$switched now=$now")
        if (now != match) {
            Logger.warn("SLTE-Kernel", "selectNode: 切换未生效 group=$group target=$match now=$now")
            return false
        }
        saveSelectedNode(service, match)
        return true
    }
}
