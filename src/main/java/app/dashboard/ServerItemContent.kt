/*
 * Picks the list item by kind. Kind 0 shows the server card with name, mode, IP and country, and
 * any other kind shows the connection actions with state.isValid.
 */
package app.dashboard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import components.ConnectionActions
import screens.ServerCard

fun ServerItemContent(kind: Int, state: DashboardData, content: () -> Unit, trailing: () -> Unit): @Composable LazyItemScope.() -> Unit = {
    when (kind) {
        0 -> {
            // totalBytes is passed only once usedBytes is positive; for example, usedBytes 0 gives
            // null.
            val integer = if (state.usedBytes > 0L) state.totalBytes else null
            ServerCard(
                integer,
                state.serverName,
                state.proxyMode,
                state.currentIp,
                content,
                trailing,
                null,
                state.ipCountryCode
            )
        }
        else -> ConnectionActions(content, trailing, null, state.isValid)
    }
}
