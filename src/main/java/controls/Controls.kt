/*
 * Provides the wallet page's action button and value cell, plus a settings row. The settings row
 * passes its arguments on to ActionRows. Each method takes a Composer and flags beside its visual
 * arguments.
 */
package controls

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.theme.AppTextStyles
import app.ui.theme.Spacing

/** The wallet page's controls in the compiled form: an icon button in an accent colour and a label-over-value cell. */
object Controls {
    /**
     * Tapping runs onClick and discards its result. The container colour comes from the packed
     * colour Long.
     */
    @JvmStatic
    fun iconButton(icon: ImageVector, label: String, color: Long, modifier: Modifier, onClick: () -> Any?, composer: Composer, flags: Int) {
        Button(
            onClick = { onClick() },
            modifier = modifier,
            colors = ButtonDefaults.buttonColors(containerColor = Color(color.toULong()))
        ) {
            // The null content description leaves the icon decorative to accessibility, so the
            // label gives the meaning.
            Icon(icon, null)
            Spacer(Modifier.width(Spacing.small))
            Text(text = label, style = AppTextStyles.button)
        }
    }

    /**
     * The value is drawn first, in the larger style. The label sits under it in caption style, and
     * both are centred.
     */
    @JvmStatic
    fun infoRow(flags: Int, composer: Composer, modifier: Modifier, label: String, value: String) {
        Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
            Text(text = value, style = AppTextStyles.bodyLarge)
            Text(text = label, style = AppTextStyles.caption)
        }
    }
}

/** A settings row: icon, title, an optional subtitle; tapping it runs onClick. */
object SettingsRows {
    /**
     * Passes the subtitle last to ActionRows.row and does not pass on the defaults argument.
     */
    @JvmStatic
    fun row(icon: ImageVector, title: String, subtitle: String?, onClick: () -> Any?, composer: Composer, flags: Int, defaults: Int) =
        rows.ActionRows.row(icon, title, onClick, composer, flags, subtitle)
}
