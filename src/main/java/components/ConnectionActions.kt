/*
 * Draws the home page's card with two tappable rows. The engine row shows the plan status chosen
 * by isValid. The nodes row shows only its label. Each row forwards its tap to its own callback.
 */
package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cyravex.app.R

/** The home page's second card: the proxy engine row and the proxy nodes row, with the plan's status. */
@Composable
fun ConnectionActions(onEngineClick: () -> Unit, onNodesClick: () -> Unit, modifier: Modifier?, isValid: Boolean) {
    // A null modifier falls back to a plain Modifier before fillMaxWidth is applied.
    Card(modifier = (modifier ?: Modifier).fillMaxWidth()) {
        // The clickable comes after the padding, so the tap area is the row inside its 12dp
        // padding. The status reads active when isValid is true, otherwise no plan.
        Row(Modifier.fillMaxWidth().padding(12.dp).clickable(onClick = onEngineClick), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(stringResource(R.string.card_title_proxy_engine))
            Text(stringResource(if (isValid) R.string.dashboard_status_active else R.string.dashboard_status_no_plan))
        }
        // This row carries only the resources label and no status text.
        Row(Modifier.fillMaxWidth().padding(12.dp).clickable(onClick = onNodesClick), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(stringResource(R.string.label_proxy_resources))
        }
    }
}
