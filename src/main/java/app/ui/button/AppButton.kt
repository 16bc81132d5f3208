/*
 * Draws the app's filled or outlined button around one shared label-or-spinner content and one
 * click action.
 */
package app.ui.button

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import app.ui.components.AppButtonStyle
import app.login.ui.clickWithHaptic

/** The app's button: its label, or a spinner while [loading] (taps are then ignored). */
@Composable
fun AppButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: AppButtonStyle = AppButtonStyle.Primary,
    enabled: Boolean = true,
    loading: Boolean = false,
) {
    // Read during composition; the click lambda below only uses it.
    val haptic = LocalHapticFeedback.current
    // While loading, the button keeps its enabled look but a tap does nothing; otherwise
    // clickWithHaptic gets the haptic and onClick.
    val action = { if (!loading) clickWithHaptic(haptic, onClick) }
    // A 20dp spinner stands in for the label while loading.
    val content: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = {
        if (loading) CircularProgressIndicator(Modifier.size(20.dp)) else Text(text)
    }
    // Primary gives the filled Button and Secondary the OutlinedButton, both with the same action
    // and content.
    when (style) {
        AppButtonStyle.Primary -> Button(onClick = action, modifier = modifier, enabled = enabled, content = content)
        AppButtonStyle.Secondary -> OutlinedButton(onClick = action, modifier = modifier, enabled = enabled, content = content)
    }
}
