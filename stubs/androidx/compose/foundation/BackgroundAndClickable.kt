// Compose foundation's background and clickable as the app's code names them (a_2), in their
// compiled form (colour as a raw packed value, a default mask for the parameters not given).
package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role

object a_2 {
    @JvmStatic fun a(modifier: Modifier?, color: Long, shape: Shape): Modifier = (modifier ?: Modifier).then(BackgroundElement(Color(color.toULong()), null, shape))
    @JvmStatic fun a(modifier: Modifier?, color: Color, shape: Shape): Modifier = (modifier ?: Modifier).background(color, shape)

    /** clickable(interactionSource, indication, enabled, role, onClick) with a default mask (bit 2 = enabled not given). */
    @JvmStatic fun c(modifier: Modifier, interactionSource: Any?, indication: Any?, enabled: Boolean, role: Role?, onClick: () -> Unit, mask: Int): Modifier =
        modifier.then(ClickableElement(mask and 4 != 0 || enabled, null, role, onClick))
}
