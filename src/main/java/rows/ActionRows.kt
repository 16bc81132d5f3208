/*
 * Draws one full-width clickable row: an icon, then a column holding the title and, when given, a
 * caption-styled subtitle.
 */
package rows

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.theme.AppTextStyles
import app.ui.theme.Spacing

/** A tappable list row: icon, title and an optional subtitle. */
object ActionRows {
    @JvmStatic
    fun row(icon: ImageVector, title: String, onClick: () -> Any?, composer: Composer, flags: Int, subtitle: String? = null) {
        // The clickable modifier comes before padding, so the padded area is part of the tap
        // target; the value onClick returns is ignored.
        Row(
            Modifier.fillMaxWidth().clickable { onClick() }.padding(horizontal = Spacing.large, vertical = Spacing.medium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null description gives the icon no accessibility label of its own.
            Icon(icon, null)
            Spacer(Modifier.width(Spacing.medium))
            Column {
                Text(text = title, style = AppTextStyles.body)
                // A null subtitle keeps the row to one line, but an empty string still adds a
                // caption Text.
                if (subtitle != null) Text(text = subtitle, style = AppTextStyles.caption)
            }
        }
    }
}
