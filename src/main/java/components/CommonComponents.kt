/*
 * Draws two shared composables of the settings-style pages. The first is a header card that wraps
 * caller content. The second is a text button led by an icon. CardBody lays out the icon, title
 * and subtitle in one row, then runs the caller's content below them in the same padded column.
 * Both methods take a Composer and flag arguments beside their visual ones.
 */
package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.asContent1
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.Spacing

/** Shared pieces of the settings-style pages, in their compiled form. */
object CommonComponents {
    /**
     * A card: the icon tinted [color] beside the title and the subtitle, then [content] (a column's
     * content). A card not [enabled] shows its texts dimmed.
     */
    @JvmStatic
    fun CardBody(icon: ImageVector, color: Long, title: String?, content: Any?, enabled: Boolean, subtitle: String?, composer: Composer) {
        // asContent1 turns the untyped content into a block scoped to ColumnScope. The block runs
        // under the header below.
        val body = asContent1<ColumnScope>(content)
        // The Long holds Compose's packed colour value, not a plain ARGB number. For sRGB colours,
        // the ARGB bits sit in the upper 32 bits.
        val tint = Color(color.toULong())
        // Unspecified lets Text fall back to the card's content colour. A disabled card uses
        // onSurface at 38% alpha instead.
        val textColor = if (enabled) Color.Unspecified else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
        Card(Modifier.fillMaxWidth()) {
            Column(Modifier.padding(Spacing.cardPadding)) {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(Spacing.iconTextGap)) {
                    Icon(icon, null, Modifier.size(24.dp), tint = tint)
                    Column {
                        // A null title or subtitle is skipped, so no empty line takes its place.
                        title?.let { Text(it, color = textColor, fontWeight = FontWeight.Medium) }
                        subtitle?.let { Text(it, color = textColor, style = MaterialTheme.typography.bodySmall) }
                    }
                }
                // The content runs in the outer column's scope, so it stacks under the header
                // inside the card padding.
                body(this)
            }
        }
    }

    /** A text button with its icon before the label. */
    @JvmStatic
    fun IconTextButton(icon: ImageVector, label: String, onClick: () -> Unit, modifier: Modifier?, compact: Boolean, composer: Composer, changed: Int, default: Int) =
        TextButton(onClick = onClick, modifier = modifier ?: Modifier) {
            // A compact button gets a 16dp icon; otherwise the icon is 20dp.
            Icon(icon, null, Modifier.size(if (compact) 16.dp else 20.dp))
            Text(label, Modifier.padding(start = Spacing.extraSmall))
        }
}
