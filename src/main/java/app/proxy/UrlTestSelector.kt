/*
 * Searches for a group by URL-test keywords, applies the current tag when one exists, and returns
 * the keyword search's result.
 */
package app.proxy

import groups.applyTag
import groups.currentTag
import groups.findGroupByKeywords

class UrlTestSelector(private val controller: ProxyController) {
    suspend fun select(): Boolean {
        val groupTag = findGroupByKeywords(controller, "URLTest", arrayOf("自动", "auto", "url"))
        val target = currentTag(controller)
        if (target != null) applyTag(controller, target)
        return groupTag
    }
}
