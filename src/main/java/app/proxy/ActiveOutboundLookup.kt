/*
 * Finds the outbound the given tag resolves to in the current profile, or null.
 */
package app.proxy

import groups.resolveTag
import app.proxy.serializer.ResolveMode

class ActiveOutboundLookup(private val controller: ProxyController, private val tag: String) {
    suspend fun lookup(): String? {
        val profile = controller.profiles.current() ?: return null
        val target = resolveTag(controller, tag) ?: return null
        // Shadows the constructor's tag; blank results are returned as null.
        val tag = profile.resolve(target, ResolveMode.Default).tag
        return tag.isNotBlank().takeIf { it }?.let { tag }
    }
}
