// Compose UI's Modifier.pointerInput(key, handler) under the name pointer.PointerModifiers.
package pointer

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput

object PointerModifiers {
    @JvmStatic fun withHandler(key: Any?, handler: PointerInputEventHandler): Modifier = Modifier.pointerInput(key, handler)
}
