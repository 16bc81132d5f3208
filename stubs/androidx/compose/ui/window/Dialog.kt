// Stand-in for androidx.compose.ui.window (Compose UI): Dialog and Popup as overlay nodes shown on top
// of the screen in the same View tree (back and a tap outside call onDismissRequest).
package androidx.compose.ui.window

import androidx.compose.material3.Overlay
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

class DialogProperties(
    val dismissOnBackPress: Boolean = true,
    val dismissOnClickOutside: Boolean = true,
    val usePlatformDefaultWidth: Boolean = true,
    val decorFitsSystemWindows: Boolean = true,
)

class PopupProperties(val focusable: Boolean = false, val dismissOnBackPress: Boolean = true, val dismissOnClickOutside: Boolean = true)

@Composable
fun Dialog(onDismissRequest: () -> Unit, properties: DialogProperties = DialogProperties(), content: @Composable () -> Unit) =
    Overlay(onDismissRequest, Alignment.Center, properties.dismissOnClickOutside, content)

@Composable
fun Popup(alignment: Alignment = Alignment.TopStart, onDismissRequest: (() -> Unit)? = null, properties: PopupProperties = PopupProperties(),
          content: @Composable () -> Unit) =
    Overlay(onDismissRequest ?: {}, alignment, properties.dismissOnClickOutside, content)
