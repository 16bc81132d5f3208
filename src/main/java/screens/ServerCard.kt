package screens

import android.text.format.Formatter
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cyravex.app.R

/**
 * The home page's connection card: the server node (tap: the server page), the proxy mode (tap: the
 * mode dialog), the exit IP with its country (tap: copy), and the traffic total once some is used.
 */
@Composable
fun ServerCard(
    totalBytes: Long?,
    serverName: String,
    proxyMode: String,
    currentIp: String,
    onServerClick: () -> Unit,
    onModeClick: () -> Unit,
    modifier: Modifier?,
    countryCode: String?
) {
    Card(modifier = (modifier ?: Modifier).fillMaxWidth()) {
        CardRow(stringResource(R.string.label_server_node), serverName, onServerClick)
        CardRow(stringResource(R.string.label_proxy_mode), app.dashboard.sheetOptions.firstOrNull { it.key == proxyMode }?.let { stringResource(it.titleRes) } ?: proxyMode, onModeClick)
        // Tapping the exit IP copies it (ActionHandler kind 3: clipboard and a toast).
        val context = LocalContext.current
        val copyIp = remember(context, currentIp) { app.nav.compose.ActionHandler(context, currentIp, app.ui.compose.ToastHelper(context)) }
        if (currentIp.isNotEmpty()) CardRow("IP", if (countryCode.isNullOrEmpty()) currentIp else "$currentIp ($countryCode)") { copyIp() }
        if (totalBytes != null) CardRow("", Formatter.formatFileSize(LocalContext.current, totalBytes), null)
    }
}

@Composable
private fun CardRow(label: String, value: String, onClick: (() -> Unit)?) {
    val m = Modifier.fillMaxWidth().padding(12.dp)
    Row(modifier = if (onClick != null) m.clickable(onClick = onClick) else m, horizontalArrangement = Arrangement.SpaceBetween) {
        Text(label)
        Text(value)
    }
}
