// Compose foundation's selectable as the app's code names it (selection.b_2.b = Modifier.selectable).
package androidx.compose.foundation.selection

import androidx.compose.ui.Modifier

object b_2 {
    @JvmStatic fun b(modifier: Modifier, selected: Boolean, onClick: () -> Unit): Modifier = modifier.selectable(selected, onClick = onClick)
}
