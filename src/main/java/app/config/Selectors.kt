package app.config

import app.proxy.ProxyController
import app.proxy.serializer.OutboundKind
import groups.AUTO_KEYWORDS
import groups.FALLBACK_KEYWORDS
import groups.groupOfType
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

/** The selector the user picks nodes in: GLOBAL in global mode, else the profile's first selector; null while the core has no profile. */
fun currentSelector(svc: ProxyController): String? {
    val clash = svc.clashProvider.get() ?: return null
    val groups = clash.groups()
    if (groups.isEmpty()) return null
    if (svc.profiles.current()?.settings()?.kind == OutboundKind.Global) return "GLOBAL"
    return groups.firstOrNull { it.second == "Selector" && it.first != "GLOBAL" }?.first ?: "GLOBAL"
}

/** Waits up to 10 s for [currentSelector]. */
suspend fun awaitSelector(svc: ProxyController): String? = withTimeoutOrNull(10_000L) {
    var selector = currentSelector(svc)
    while (selector == null) {
        delay(200L)
        selector = currentSelector(svc)
    }
    selector
}

/** The auto (url-test) group's name, or null. */
fun autoGroupName(svc: ProxyController): String? = groupOfType(svc, "URLTest", AUTO_KEYWORDS)

/** The fallback group's name, or null. */
fun fallbackGroupName(svc: ProxyController): String? = groupOfType(svc, "Fallback", FALLBACK_KEYWORDS)

/** Remembers [name] as the user's node. */
fun saveSelectedNode(svc: ProxyController, name: String) {
    svc.prefs.edit().putString("selected_node", name).apply()
}
