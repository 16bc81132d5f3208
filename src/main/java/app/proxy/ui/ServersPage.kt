/*
 * Draws the server page from a FlowStateHolder's uiState flow: a header with back, a row with the
 * speed-test and subscription-update buttons, a line for a one-time message, then the list area.
 * The page re-reads the state on each recomposition through collectAsState, and its clicks go
 * either to the holder or to the caller's callbacks. The list area gets both the holder and the
 * collected State, so it reads the same flow. ServerRow draws one node: its flag, name and delay,
 * with a radio mark for the selected node.
 */
package app.proxy.ui

import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.components.CountryFlags
import app.model.ProxyNode
import app.ui.compose.ScreenContentLambda
import app.ui.theme.Spacing
import com.cyravex.app.R

/**
 * The server page: back, the speed test and update-subscription buttons, then the nodes with their
 * flags and delays (999: not measured); tapping a node selects it in the core. A failed load shows
 * its message with retry.
 */
@Composable
fun ServersPage(servers: FlowStateHolder, onUpdateSubscription: () -> Any?, back: () -> Any?) {
    // The State object is kept as well as its value because ScreenContentLambda is given the State
    // itself, while state is only this composition's snapshot.
    val uiState = servers.uiState.collectAsState()
    val state = uiState.value
    Column(Modifier.fillMaxSize().padding(horizontal = Spacing.horizontalPadding)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = { back() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.auth_back)) }
            Text(stringResource(R.string.label_server_node), style = MaterialTheme.typography.titleMedium)
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(Spacing.small)) {
            // The button is disabled during a test, and startSpeedTest also returns at once while
            // its job is active, so a double tap cannot start a second test.
            Button(onClick = servers::startSpeedTest, enabled = !state.isTesting) {
                // While testing, a small spinner sits before the label inside the same button.
                if (state.isTesting) CircularProgressIndicator(Modifier.size(16.dp), strokeWidth = 2.dp)
                Text(stringResource(R.string.server_speed_test))
            }
            // Whatever onUpdateSubscription returns is ignored.
            Button(onClick = { onUpdateSubscription() }) { Text(stringResource(R.string.dashboard_update_subscription)) }
        }
        // This message stays on screen until messageRes is cleared, which
        // FlowStateHolder.clearMessage does.
        state.messageRes?.let { Text(stringResource(it), color = MaterialTheme.colorScheme.error) }
        // The list: the load's error with retry, empty, or the nodes.
        if (state.isLoading && state.items.isEmpty()) CircularProgressIndicator()
        else ScreenContentLambda(servers, uiState, mutableStateOf<Any?>(state.errorMessageRes), 6).invoke(PaddingValues(0f, 0f, 0f, 0f), currentComposer, 0)
    }
}

/** A node's row: its flag, name and delay, with the selection mark. */
@Composable
internal fun ServerRow(node: ProxyNode, group: ProxyGroup, selected: Boolean, onClick: () -> Unit) {
    // The whole row takes the tap, so a tap anywhere on it selects the node.
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = Spacing.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With onClick null the radio button only shows the state, and taps fall through to the
        // row's clickable.
        RadioButton(selected = selected, onClick = null)
        // The country code comes from ServerLocation, which is "XX" when the node's name names no
        // country.
        CountryFlags.Flag(group.location.countryCode, null, 24f, false, currentComposer, 0, 0)
        Spacer(Modifier.width(Spacing.iconTextGap))
        Text(node.name, Modifier.weight(1f))
        // 999 means not measured and shows as "--"; a level of 120 shows as "120 ms".
        Text(if (group.level == 999) "--" else "${group.level} ms", color = MaterialTheme.colorScheme.primary)
    }
}
