/*
 * For Global-kind profiles, checks what GLOBAL resolves to and, if it is empty, DIRECT or REJECT,
 * selects the current tag instead, logging both steps.
 */
package app.proxy

import groups.currentTag
import app.proxy.serializer.OutboundKind
import app.proxy.serializer.ResolveMode
import logging.Logger

class GlobalSelectionEnsurer(private val controller: ProxyController) {
    suspend fun ensureGlobalSelection() {
        val profile = controller.profiles.current() ?: return
        if (profile.settings().kind != OutboundKind.Global) return
        val now = profile.resolve("GLOBAL", ResolveMode.Default).tag
        Logger.log("SLTE-Kernel", "ensureGlobalSelection: GLOBAL now=$now")
        // Only re-select when GLOBAL is unset or points at DIRECT/REJECT
        if (now.isNotBlank() && now != "DIRECT" && now != "REJECT") return
        // Stops if there is no current tag; the selection result is only logged, not returned.
        val pick = currentTag(controller) ?: return
        val ok = profile.selectOutbound("GLOBAL", pick)
        Logger.log("SLTE-Kernel", "ensureGlobalSelection: GLOBAL -> $pick result=$ok")
    }
}
