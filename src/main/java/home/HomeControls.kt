/*
 * Two home-page buttons whose enabled state comes from the caller's flags. Both only report taps
 * through onClick and leave the connect or update work to the caller.
 */
package home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cyravex.app.R

/** The home page's connect control: one tap connects or disconnects; no second tap while connecting. */
@Composable
fun ConnectButton(connected: Boolean, connecting: Boolean, onClick: () -> Unit) {
    // Disabled while connecting, so a second tap cannot start another connect. size makes the
    // button a 160 dp square whatever its label.
    Button(onClick = onClick, enabled = !connecting, modifier = Modifier.size(160.dp)) {
        // The label shows the connected status only when connected. Otherwise it shows the connect
        // prompt, including while connecting.
        Text(stringResource(if (connected) R.string.status_connected else R.string.connect_subtitle))
    }
}

/** The home page's update-subscription row: a spinner while [loading], disabled while [disabled]. */
@Composable
fun UpdateSubscriptionRow(loading: Boolean, disabled: Boolean, onClick: () -> Unit, modifier: Modifier?, padding: Dp) {
    Row(
        modifier = (modifier ?: Modifier).fillMaxWidth().padding(padding),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Either flag disables the button, so taps during an update or while disabled do nothing.
        Button(onClick = onClick, enabled = !loading && !disabled) {
            if (loading) CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp)
            Text(stringResource(R.string.dashboard_update_subscription))
        }
    }
}
