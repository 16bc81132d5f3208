/*
 * Wraps a Material AlertDialog whose single OK button and outside dismissal both go to one
 * callback.
 */
package app.ui.error

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cyravex.app.R

/** Shows [message] until it is dismissed; nothing while it is null. */
@Composable
fun ErrorMessageDialog(message: String?, onDismiss: () -> Unit) {
    // Returning leaves the dialog out of the composition, so clearing the message closes it.
    if (message == null) return
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.dialog_ok)) } },
        text = { Text(message) },
    )
}
