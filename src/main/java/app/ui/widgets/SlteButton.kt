/*
 * Draws a text-only Material3 button whose look follows ButtonStyle.
 */
package app.ui.widgets

import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.ButtonStyle

/** A labelled button, filled for [ButtonStyle.Primary] and outlined for [ButtonStyle.Neutral]. */
@Composable
fun SlteButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, style: ButtonStyle = ButtonStyle.Primary) {
    // Only Primary gets the filled button. Neutral and every other ButtonStyle value take the
    // outlined branch.
    when (style) {
        ButtonStyle.Primary -> Button(onClick = onClick, modifier = modifier) { Text(text) }
        else -> OutlinedButton(onClick = onClick, modifier = modifier) { Text(text) }
    }
}
