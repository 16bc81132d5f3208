/*
 * Wraps titled choice content in a modal bottom sheet; the caller keeps it in composition and must
 * remove it in onDismiss.
 */
package app.ui.sheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.AppTextStyles
import app.ui.theme.Spacing

/** A bottom sheet of choices under [title]; dismissing it calls [onDismiss]. */
@Composable
fun SelectionSheet(onDismiss: () -> Unit, title: String, content: @Composable () -> Unit) {
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(Modifier.fillMaxWidth().padding(Spacing.large)) {
            Text(title, style = AppTextStyles.title)
            // The content goes in the padded column under the title, so the choices stack below
            // it.
            content()
        }
    }
}
