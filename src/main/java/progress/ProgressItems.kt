@file:JvmName("ProgressKt")

package progress

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** A labelled switch in compiled form: on while [enabled]; a tap calls [onToggle]. */
fun ToggleItem(enabled: Boolean, label: String, onToggle: () -> Any?, composer: Composer, changed: Int) =
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.weight(1f))
        Switch(enabled, { onToggle() })
    }

/** A tappable number in compiled form: shows [value]; a tap calls [onClick]. */
fun ValueItem(value: Int, onClick: () -> Any?, composer: Composer, changed: Int) =
    TextButton(onClick = { onClick() }) { Text(value.toString()) }

/** A list in compiled form: a button per entry of [items]; a tap calls [onSelect] with it. */
fun ItemList(items: List<*>, onSelect: (Any?) -> Any?, composer: Composer, changed: Int) =
    androidx.compose.foundation.layout.Column { for (item in items) TextButton(onClick = { onSelect(item) }) { Text(item.toString()) } }

/** An icon and its label in compiled form (the IconTextRow content, untinted). */
fun IconLabel(icon: androidx.compose.ui.graphics.vector.ImageVector, label: String, composer: Composer, changed: Int) =
    app.login.ui.IconTextContent(icon, androidx.compose.ui.graphics.Color.Unspecified, label)
