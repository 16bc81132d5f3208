/*
 * Draws the connection status block: a connect button, a spacer and a status label stacked in a
 * centered column, inside a full-width box at least minHeight dp tall. The connecting and
 * connected flags choose both the label and its color, and the button receives the same flags
 * together with onAction.
 */
package app.dashboard

import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import app.common.Dimens
import app.style.LocalThemeColors
import app.theme.ColorPalette
import app.theme.LocalColorPalette
import com.cyravex.app.R

@Composable
fun ColumnScope.StatusCardContent(minHeight: Float, connected: Boolean, connecting: Boolean, onAction: () -> Unit) {
    // minHeight is a Float turned into dp, and Alignment.Center centers the column whenever the
    // box is taller than its content.
    Box(modifier = Modifier.fillMaxWidth().heightIn(min = minHeight.dp), contentAlignment = Alignment.Center) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            // The button receives the same two flags as the label below, so both reflect one
            // state.
            home.ConnectButton(connected, connecting, onAction)
            Spacer(Modifier.height(Dimens.statusSpacing.dp))
            // connecting is checked first, so when both flags are true the label reads connecting.
            val label =
                when {
                    connecting -> stringResource(R.string.status_connecting)
                    connected -> stringResource(R.string.status_connected)
                    else -> stringResource(R.string.status_disconnected)
                }
            // The color depends only on connected, so with both flags true the connecting label is
            // drawn in the accent color, and in every other case without connected it uses the
            // secondary text color.
            val color = if (connected) LocalColorPalette.current.accent else LocalThemeColors.current.secondaryText
            Text(text = label, color = color, fontWeight = V0.k.e, style = ColorPalette.bodyStyle)
        }
    }
}
