// Compose UI's text-paint helpers as the app's code names them (Z0.i_2): b = setAlpha, with the
// alpha clamped to 0..1 and a NaN alpha leaving the paint as it is.
package Z0

import android.text.TextPaint
import kotlin.math.roundToInt

object i_2 {
    @JvmStatic fun b(paint: TextPaint, alpha: Float) {
        if (!alpha.isNaN()) paint.alpha = (alpha.coerceIn(0f, 1f) * 255).roundToInt()
    }
}
