/*
 * Draws a one-line header from a small tinted icon, a narrow gap and a semibold label, with the
 * icon and the text sharing one color.
 */
package app.ui.screen

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.Sizes
import app.ui.theme.Spacing
import app.ui.typography.AppTextStyles

@Composable
fun IconHeader(icon: ImageVector, color: Color, title: String) {
    // Vertical centring keeps the icon level with the label even when the icon size and the text
    // line height differ.
    Row(
        modifier = Modifier.padding(horizontal = Spacing.small, vertical = Spacing.extraSmall),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has no content description, so the title text beside it is what describes the
        // header.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(Sizes.iconSmall),
            tint = color
        )
        // The gap uses the same extra-small spacing as the row's vertical padding.
        Spacer(modifier = Modifier.width(Spacing.extraSmall))
        Text(
            text = title,
            color = color,
            fontWeight = FontWeight.SemiBold,
            style = AppTextStyles.label
        )
    }
}
