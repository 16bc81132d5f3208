package lists

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.proxy.ui.FlowStateHolder
import app.proxy.ui.ProxyUiState
import app.ui.theme.Spacing

/**
 * The server list's rows (ScreenContentLambda 6, kind 5), a LazyColumn content: a row per node with its delay
 * (999: not measured) and the selection mark; a tap selects the node in the core.
 */
class ListItemsLambda(@JvmField val kind: Int, private val servers: FlowStateHolder, private val state: MutableState<Any?>) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        val ui = state.value as ProxyUiState
        (scope as LazyListScope).items(ui.groups) { group ->
            val node = ui.items.firstOrNull { it.id.toString() == group.id }
            if (node != null) {
                Row(Modifier.fillMaxWidth().clickable { servers.select(node) }.padding(vertical = Spacing.small), verticalAlignment = Alignment.CenterVertically) {
                    RadioButton(selected = group.id == ui.selectedId, onClick = null)
                    Text(node.name, Modifier.weight(1f))
                    Text(if (group.level == 999) "--" else "${group.level} ms")
                }
            }
        }
        return Unit
    }
}
