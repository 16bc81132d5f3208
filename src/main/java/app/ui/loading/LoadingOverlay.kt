/*
 * Draws a full-page scrim with a spinner and a cancel button while loading, or nothing otherwise;
 * the caller decides visibility and what cancelling does.
 */
package app.ui.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.theme.Spacing
import com.cyravex.app.R

/** A scrim with a spinner over the page while [visible]; its cancel button calls [onCancel]. */
@Composable
fun LoadingOverlay(visible: Boolean, onCancel: () -> Unit) {
    // Returning early emits no nodes, so a hidden overlay takes no space and draws nothing.
    if (!visible) return
    // Fills the whole page, tints it with the theme's scrim at 32% opacity and centres its
    // content.
    Box(
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.scrim.copy(alpha = 0.32f)),
        contentAlignment = Alignment.Center,
    ) {
        // The spinner sits above the cancel button, spaced by Spacing.medium.
        Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(Spacing.medium)) {
            CircularProgressIndicator()
            TextButton(onClick = onCancel) { Text(stringResource(R.string.dialog_cancel)) }
        }
    }
}
