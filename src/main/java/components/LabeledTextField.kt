package components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.components.LoginCardSize
import app.ui.theme.AppTextStyles
import app.ui.theme.Spacing

/**
 * A sheet field: its label above the auth pages' field. An edit longer than maxLength is dropped,
 * so the field keeps its last accepted value. With no placeholder the label is the hint too.
 */
@Composable
fun LabeledTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    leadingIcon: ImageVector,
    placeholder: String? = null,
    maxLength: Int = Int.MAX_VALUE,
    size: LoginCardSize = LoginCardSize.Compact
) {
    Column {
        Text(text = label, color = MaterialTheme.colorScheme.onSurfaceVariant, style = AppTextStyles.caption)
        Spacer(Modifier.height(Spacing.extraSmall))
        app.login.ui.LabeledTextField(
            value = value,
            onValueChange = { if (it.length <= maxLength) onValueChange(it) },
            placeholder = placeholder ?: label,
            icon = leadingIcon,
            size = size
        )
    }
}
