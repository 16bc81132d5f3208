/*
 * Searches for a group by fallback keywords, applies the fallback tag when one resolves, and
 * returns the keyword search's result.
 */
package app.proxy

import groups.applyTag
import groups.fallbackTag
import groups.findGroupByKeywords

class FallbackSelector(private val controller: ProxyController) {
    suspend fun select(): Boolean {
        val groupTag = findGroupByKeywords(controller, "Fallback", arrayOf("故障", "fallback"))
        val target = fallbackTag(controller)
        if (target != null) applyTag(controller, target)
        return groupTag
    }
}
