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
class Stroke(val width: Float = 0f, val miter: Float = 4f, val cap: StrokeCap = StrokeCap.Butt, val join: StrokeJoin = StrokeJoin.Miter) : DrawStyle()

/** A canvas wrapper (nativeCanvas = the android Canvas). */
class Canvas(val nativeCanvas: android.graphics.Canvas)

interface DrawScope : Density {
    val size: Size
    val canvas: Canvas
}

inline fun DrawScope.drawIntoCanvas(block: (Canvas) -> Unit) = block(canvas)
