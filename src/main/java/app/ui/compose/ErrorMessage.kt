/*
 * Shows a failed load's message in the theme's error colour above a retry button.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cyravex.app.R

/** A load's error message (a string resource) with a retry button. */
@Composable
fun ErrorMessage(messageRes: Int, onRetry: () -> Unit) {
    Column {
        Text(stringResource(messageRes), color = MaterialTheme.colorScheme.error)
        // The button's label is fixed; a tap only calls onRetry.
        TextButton(onClick = onRetry) { Text(stringResource(R.string.plans_retry)) }
    }
}
