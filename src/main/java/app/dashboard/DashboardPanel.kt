/*
 * Builds two dashboard composables. DashboardPanelSummary renders a column of icon rows for the
 * proxy resource count, engine title, proxy mode and server node. It shows known mode names
 * through localized labels and shortens long server names, and a long press on the server row
 * shows the full name as a toast. DashboardPanelList remembers action handler objects keyed on its
 * inputs and passes them with the data to DashboardOverview, which fills the padded area.
 */
package app.dashboard

import androidx.compose.ui.res.stringResource
import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.launch.ResultLauncher
import app.nav.compose.ActionHandler
import app.nav.compose.StateResetter
import app.ui.compose.ToastHelper
import app.overview.DashboardOverview
import app.ui.compose2.ComposeSupport
import app.theme.ResourceIcons
import app.widgets.IconItemRow
import com.cyravex.app.R

@Composable
fun DashboardPanelSummary(
    c: Context,
    proxyIconResId: Int?,
    title: String,
    mode: String,
    serverName: String,
    flagText: String?,
    onTitleTap: () -> Unit,
    onModeClick: () -> Unit,
    toastHelper: ToastHelper,
) {
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.Start) {
        // The value of proxyIconResId serves both as the plural quantity and as the format
        // argument, so 3 picks the proxy_count form for 3 and fills in 3; null falls back to a
        // fixed string.
        val resource =
            if (proxyIconResId != null) {
                ComposeSupport.resources().getQuantityString(R.plurals.proxy_count, proxyIconResId, proxyIconResId)
            } else {
                stringResource(R.string.value_lite_ota)
            }
        IconItemRow(ResourceIcons.resources, stringResource(R.string.label_proxy_resources), resource, onClick = null)
        IconItemRow(ResourceIcons.engine, stringResource(R.string.card_title_proxy_engine), title, onClick = onTitleTap)
        // Built-in mode names are shown through their localized labels, any other mode as it is.
        val modeLabelRes =
            when (mode) {
                "\u5168\u5c40" -> R.string.proxy_mode_global
                "\u76f4\u8fde" -> R.string.proxy_mode_direct
                "\u811a\u672c" -> R.string.proxy_mode_script
                "\u89c4\u5219" -> R.string.proxy_mode_rule
                else -> null
            }
        val modeLabel = modeLabelRes?.let { stringResource(it) }
        // For a mode outside the four built-in names, modeLabel is null and the raw mode string is
        // shown.
        IconItemRow(ResourceIcons.mode, stringResource(R.string.label_proxy_mode), modeLabel ?: mode, onClick = onModeClick)
        // A name longer than 20 characters that contains a colon becomes its first 13 characters,
        // an ellipsis and its last 6, so a 25-character name shows 13 + 1 + 6 = 20 characters;
        // shorter names, or names without a colon, are shown whole.
        val shortServerName =
            if (serverName.length > 20 && serverName.contains(':')) {
                val head = serverName.take(13)
                // Inside this branch the length is above 20, so tailLen is always 6.
                val tailLen = minOf(6, serverName.length)
                val tail = serverName.substring(serverName.length - tailLen)
                "${head}\u2026$tail"
            } else {
                serverName
            }
        // A null flagText leaves the server row without trailing content.
        val trailing: (@Composable () -> Unit)? =
            if (flagText != null) (@Composable { Text(text = flagText) }) else null
        // The long press shows the full serverName, which is the only place the untruncated name
        // appears once it has been shortened.
        IconItemRow(
            ResourceIcons.server, stringResource(R.string.label_server_node), shortServerName,
            highlightTrailing = true, trailing = trailing,
            onClick = null,
            onLongClick = { toastHelper.show(c, serverName) },
        )
    }
}

@Composable
fun DashboardPanelList(
    c: Context,
    data: DashboardData,
    onRefresh: () -> Unit,
    onTap: () -> Unit,
    launcher: ResultLauncher,
    viewModel: DashboardViewModel,
    secondLauncher: ResultLauncher,
    onSecondaryTap: () -> Unit,
    dialogState: MutableState<Boolean>,
    innerPadding: PaddingValues,
) {
    // The same DashboardAction instance is reused across recompositions until data, c, onRefresh,
    // launcher, viewModel or secondLauncher changes.
    val action =
        remember(data, c, onRefresh, launcher, viewModel, secondLauncher) {
            DashboardAction(data, c, onRefresh, launcher, viewModel, secondLauncher)
        }
    // The last argument selects the action inside the shared handler classes.
    val stateAction = remember { StateResetter(dialogState as W.X_2, 4) }
    // The StateResetter above has no keys, so it keeps the dialogState it first captured, while
    // this handler is rebuilt whenever data, viewModel or onRefresh changes.
    val dataAction = remember(data, viewModel, onRefresh) { ActionHandler(data, viewModel, onRefresh, 4) }
    // The arguments are positional, so their order must match DashboardOverview's parameters; the
    // modifier fills the available size inside innerPadding.
    DashboardOverview(
        data,
        action,
        onTap,
        stateAction,
        dataAction,
        onSecondaryTap,
        onRefresh,
        Modifier.fillMaxSize().padding(innerPadding),
    )
}
