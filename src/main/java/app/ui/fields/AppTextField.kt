/*
 * Wraps a Material outlined text field with a full-width layout and a text label.
 */
package app.ui.fields

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import app.ui.components.FieldSize

/** The app's labelled text field, full width, in [shape]; [size] is its height class. */
@Composable
fun AppTextField(
    value: String, onValueChange: (String) -> Unit, label: String, shape: Shape, enabled: Boolean = true,
    maxLines: Int = 1, size: FieldSize = FieldSize.Regular,
) {
    // The field is controlled: it shows only value, so onValueChange must store the new text and
    // pass it back, or typing has no effect.
    OutlinedTextField(
        value, onValueChange, Modifier.fillMaxWidth(), enabled = enabled, label = { Text(label) }, maxLines = maxLines, shape = shape,
    )
}
