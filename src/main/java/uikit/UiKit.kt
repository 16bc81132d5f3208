package uikit

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.asContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.window.DialogProperties
import kotlin.math.roundToInt

object UiKit {
    /** A pixel size rounded to whole pixels. */
    @JvmStatic fun roundPx(px: Float): Int = px.roundToInt()

    /**
     * The app's alert (compiled form): [title] and [message] over the [buttons] row, with an optional
     * icon; back and a tap outside dismiss it unless the two flags say otherwise.
     */
    @JvmStatic fun AlertBox(
        onDismiss: () -> Unit, modifier: Modifier?, title: String, message: String, icon: ImageVector?,
        keepOnBack: Boolean, keepOnOutside: Boolean, buttons: Any, composer: Composer, changed: Int, mask: Int,
    ) = AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { Row { asContent(buttons)() } },
        modifier = modifier ?: Modifier,
        icon = icon?.let { vector -> { Icon(vector, null) } },
        title = { Text(title) },
        text = { Text(message) },
        properties = DialogProperties(dismissOnBackPress = !keepOnBack, dismissOnClickOutside = !keepOnOutside),
    )
}
