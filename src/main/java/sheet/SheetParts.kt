package sheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.theme.AppTextStyles
import app.ui.theme.Spacing
import com.cyravex.app.R

/** A note at the top of a sheet card: the text of the string resource [info]. */
@Composable
fun InfoDialog(info: Int) {
    Text(
        text = stringResource(info),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = AppTextStyles.body
    )
}

/**
 * The withdraw-method picker: a progress indicator while [loading], a retry button when there are
 * no options, otherwise one radio row per option; the rows take taps only while [enabled].
 */
@Composable
fun OptionPicker(
    options: List<String>,
    selected: String,
    enabled: Boolean,
    loading: Boolean,
    onRetry: () -> Unit,
    onSelect: (String) -> Unit
) {
    Column(Modifier.fillMaxWidth()) {
        Text(text = stringResource(R.string.invite_withdraw_method), style = AppTextStyles.caption)
        Spacer(Modifier.height(Spacing.extraSmall))
        when {
            loading -> CircularProgressIndicator()
            options.isEmpty() -> TextButton(onClick = onRetry) { Text(stringResource(R.string.plans_retry)) }
            else -> options.forEach { option ->
                Row(
                    Modifier.fillMaxWidth().selectable(option == selected, enabled) { onSelect(option) },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    RadioButton(option == selected, { onSelect(option) }, enabled = enabled)
                    Spacer(Modifier.width(Spacing.small))
                    Text(text = option, style = AppTextStyles.body)
                }
            }
        }
    }
}
