package groups

import app.config.currentSelector
import app.config.saveSelectedNode
import app.proxy.ProxyController

internal val AUTO_KEYWORDS = arrayOf("自动", "auto", "url")
internal val FALLBACK_KEYWORDS = arrayOf("故障", "fallback")

/** The first group of [type] whose name holds one of [keywords] (any case), else the first group of [type]. */
internal fun groupOfType(c: ProxyController, type: String, keywords: Array<String>): String? {
    val groups = c.clashProvider.get()?.groups()?.filter { it.second == type }.orEmpty()
    return (groups.firstOrNull { g -> keywords.any { g.first.contains(it, ignoreCase = true) } } ?: groups.firstOrNull())?.first
}

/** [tag] itself when it names a group, else the first group whose type is [tag]. */
fun resolveTag(c: ProxyController, tag: String): String? {
    val groups = c.clashProvider.get()?.groups() ?: return null
    return groups.firstOrNull { it.first == tag }?.first ?: groups.firstOrNull { it.second == tag }?.first
}

/** True when a group of [type] has one of [keywords] in its name. */
fun findGroupByKeywords(c: ProxyController, type: String, keywords: Array<String>): Boolean =
    c.clashProvider.get()?.groups().orEmpty()
        .any { g -> g.second == type && keywords.any { g.first.contains(it, ignoreCase = true) } }

/** The auto (url-test) group's name, or null. */
fun currentTag(c: ProxyController): String? = groupOfType(c, "URLTest", AUTO_KEYWORDS)

/** The fallback group's name, or null. */
fun fallbackTag(c: ProxyController): String? = groupOfType(c, "Fallback", FALLBACK_KEYWORDS)

/** Selects [tag] in the current selector and remembers it. */
fun applyTag(c: ProxyController, tag: String) {
    val clash = c.clashProvider.get() ?: return
    val selector = currentSelector(c) ?: return
    if (clash.selectProxy(selector, tag)) saveSelectedNode(c, tag)
}
