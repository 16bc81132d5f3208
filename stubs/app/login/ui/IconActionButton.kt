// Stands in for an merged holder of library functions as the app's code names it; toUnsignedString is Kotlin's
// ULong.toString(radix), pointed at the real one. toggle is the settings page's switch row (icon, label,
// switch), drawn with the Compose stand-in's Row, Icon, Text and Switch.
package app.login.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

object IconActionButton {
    @JvmStatic
    fun toUnsignedString(radix: Int, value: Long): String = value.toULong().toString(radix)

    /** A row with icon and text whose switch shows checked; the switch takes taps while secondaryEnabled. */
    @Composable
    fun toggle(icon: ImageVector, text: String, checked: Boolean, secondaryEnabled: Boolean, onCheckedChange: (Boolean) -> Unit) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(icon, null)
            Spacer(Modifier.width(12.dp))
            Text(text = text, modifier = Modifier.weight(1f))
            Switch(checked = checked, onCheckedChange = onCheckedChange, enabled = secondaryEnabled)
        }
    }
}
