// Compose UI's DrawScope.drawPath(path, brush, alpha, style) with a default mask, as the app's
// code names it, r0.d_2.i0; a solid brush paints the path on the scope's android Canvas.
package r0

import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Stroke

object d_2 {
    @JvmStatic fun i0(scope: DrawScope, path: p0.g_2, brush: SolidColor, alpha: Float, style: DrawStyle?, mask: Int) {
        val paint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG)
        // Mask bit 4 means alpha was omitted (1).
        val a = if (mask and 4 != 0) 1f else alpha
        paint.color = (brush.value.copy(alpha = brush.value.alpha * a).value shr 32).toInt()
        if (style is Stroke) { paint.style = android.graphics.Paint.Style.STROKE; paint.strokeWidth = style.width }
        scope.canvas.nativeCanvas.drawPath(path.path, paint)
    }
}
