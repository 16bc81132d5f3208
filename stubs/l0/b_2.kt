// Compose UI's ComposeDragShadowBuilder as the app's code names it (l0.b_2): the shadow of a drag
// started from a composable, of the decoration's size (packed Size) and touched at its centre; the
// stand-in has no DrawScope, so it draws no decoration.
package l0

import android.graphics.Canvas
import android.graphics.Point
import android.view.View
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import kotlin.math.ceil

class b_2(val density: Density, val decorationSize: Long, val drawDecoration: a9.c_2) : View.DragShadowBuilder() {
    override fun onProvideShadowMetrics(outShadowSize: Point, outShadowTouchPoint: Point) {
        val size = Size(decorationSize)
        outShadowSize.set(ceil(size.width).toInt(), ceil(size.height).toInt())
        outShadowTouchPoint.set(outShadowSize.x / 2, outShadowSize.y / 2)
    }

    override fun onDrawShadow(canvas: Canvas) {}
}
