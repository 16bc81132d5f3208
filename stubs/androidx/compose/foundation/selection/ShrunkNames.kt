// Compose foundation's selectable under the name of the shrunk build (selection.b_2.b = Modifier.selectable).
package androidx.compose.foundation.selection

import androidx.compose.ui.Modifier

object b_2 {
    @JvmStatic fun b(modifier: Modifier, selected: Boolean, onClick: () -> Unit): Modifier = modifier.selectable(selected, onClick = onClick)
}
