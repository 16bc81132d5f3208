// Stand-in for androidx.compose.ui.graphics.drawscope (Compose UI): DrawScope over an android Canvas,
// Stroke / Fill styles, drawIntoCanvas, nativeCanvas (used by drawing modifiers, which the stand-in
// renderer does not call: nodes are drawn by their Views).
package androidx.compose.ui.graphics.drawscope

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.unit.Density

sealed class DrawStyle
object Fill : DrawStyle()
class Stroke(val width: Float = 0f, val miter: Float = 4f, val cap: StrokeCap = StrokeCap.Butt, val join: StrokeJoin = StrokeJoin.Miter) : DrawStyle() {
    // The app's names: b = width, c = miter, d = join, e = cap (join and cap as their numbers).
    val b: Float get() = width
    val c: Float get() = miter
    val d: Int get() = join.ordinal
    val e: Int get() = cap.ordinal
}

/** A canvas wrapper (nativeCanvas = the android Canvas). */
class Canvas(val nativeCanvas: android.graphics.Canvas)

interface DrawScope : Density {
    val size: Size
    val canvas: Canvas
    val layoutDirection: androidx.compose.ui.unit.LayoutDirection get() = androidx.compose.ui.unit.LayoutDirection.Ltr

    /** A circle of [radius] around [center] (the centre of the area by default) in [color], filled or stroked. */
    fun drawCircle(
        color: androidx.compose.ui.graphics.Color,
        radius: Float = minOf(size.width, size.height) / 2f,
        center: androidx.compose.ui.geometry.Offset = androidx.compose.ui.geometry.Offset(size.width / 2f, size.height / 2f),
        alpha: Float = 1f,
        style: DrawStyle = Fill,
    ) {
        val paint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG)
        paint.color = (color.copy(alpha = color.alpha * alpha).value shr 32).toInt()
        if (style is Stroke) { paint.style = android.graphics.Paint.Style.STROKE; paint.strokeWidth = style.width }
        canvas.nativeCanvas.drawCircle(center.x, center.y, radius, paint)
    }

    /** A line from [start] to [end] in [color], [strokeWidth] px wide. */
    fun drawLine(color: androidx.compose.ui.graphics.Color, start: androidx.compose.ui.geometry.Offset, end: androidx.compose.ui.geometry.Offset, strokeWidth: Float = 0f) {
        val paint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG)
        paint.color = (color.value shr 32).toInt()
        paint.strokeWidth = strokeWidth
        canvas.nativeCanvas.drawLine(start.x, start.y, end.x, end.y, paint)
    }

    /** drawLine with packed offsets, as compiled code passes them. */
    fun drawLine(color: androidx.compose.ui.graphics.Color, start: Long, end: Long, strokeWidth: Float = 0f) =
        drawLine(color, androidx.compose.ui.geometry.Offset(start), androidx.compose.ui.geometry.Offset(end), strokeWidth)
}

inline fun DrawScope.drawIntoCanvas(block: (Canvas) -> Unit) = block(canvas)

