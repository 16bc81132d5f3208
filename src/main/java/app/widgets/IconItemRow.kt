/*
 * Lays out one row of a home card as two inner rows pushed to opposite ends by SpaceBetween. The
 * icon and label sit on the left, and the value and any trailing content sit on the right.
 */
package app.widgets

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.theme.Spacing

/**
 * A row of a home card: [icon], [label] and, at the end, [value] and the [trailing] content (in the
 * primary colour when [highlightTrailing]); tappable when [onClick] or [onLongClick] is given.
 */
@Composable
fun IconItemRow(
    icon: ImageVector,
    label: String,
    value: String,
    highlightTrailing: Boolean = false,
    trailing: (@Composable () -> Unit)? = null,
    onClick: (() -> Unit)?,
    onLongClick: (() -> Unit)? = null,
) {
    val base = Modifier.fillMaxWidth().padding(vertical = Spacing.small)
    // The row is clickable only when a callback is given. With only onLongClick, a plain tap does
    // nothing, because onClick?.invoke() is skipped.
    val modifier = if (onClick != null || onLongClick != null) base.combinedClickable(onLongClick = onLongClick) { onClick?.invoke() } else base
    Row(modifier, horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The icon has no content description, so accessibility services read only the row's
            // texts.
            Icon(icon, null)
            Spacer(Modifier.width(Spacing.iconTextGap))
            Text(label)
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // highlightTrailing colours only this value text, not the trailing content; otherwise
            // the text uses onSurface.
            Text(value, color = if (highlightTrailing) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface)
            // The gap is added only with trailing content, so a row without it ends flush on the
            // value.
            if (trailing != null) {
                Spacer(Modifier.width(Spacing.iconTextGap))
                trailing()
            }
        }
    }
}
