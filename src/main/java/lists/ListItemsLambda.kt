package lists

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import app.proxy.ui.FlowStateHolder
import app.proxy.ui.ProxyUiState
import app.proxy.ui.ServerRow

/**
 * The server list's rows (ScreenContentLambda 6, kind 5), a LazyColumn content: ServersPage's row per node (flag,
 * name, delay with 999 as not measured, the selection mark); a tap selects the node in the core.
 */
class ListItemsLambda(@JvmField val kind: Int, private val servers: FlowStateHolder, private val state: MutableState<Any?>) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        val ui = state.value as ProxyUiState
        (scope as LazyListScope).items(ui.groups) { group ->
            val node = ui.items.firstOrNull { it.id.toString() == group.id }
            if (node != null) ServerRow(node, group, group.id == ui.selectedId) { servers.select(node) }
        }
        return Unit
    }
}
