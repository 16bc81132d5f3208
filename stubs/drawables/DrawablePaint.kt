// Accompanist's DrawablePainter (as Coil 3 carries it) under the name drawables.DrawablePaint:
// a painter of a platform drawable, as large as the drawable's intrinsic size.
package drawables

import android.graphics.drawable.Drawable
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.painter.Painter

class DrawablePaint(val drawable: Drawable) : Painter() {
    override val intrinsicSize: Size
        get() = if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            Size(drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
        } else {
            Size.Unspecified
        }
}
