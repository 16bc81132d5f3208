// Stand-in for androidx.compose.ui.graphics.painter (Compose UI): Painter and its bitmap / colour
// painters, as values an Image takes (the stand-in renderer draws a placeholder).
package androidx.compose.ui.graphics.painter

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap

abstract class Painter {
    abstract val intrinsicSize: Size
}

/** A bitmap painter of [srcSize] (packed width and height); filterQuality as its packed value. */
class BitmapPainter(val image: ImageBitmap, val srcSize: Long = 0L) : Painter() {
    var filterQuality: Int = FilterQuality.Low.ordinal
    override val intrinsicSize: Size get() = Size((srcSize shr 32).toFloat(), srcSize.toInt().toFloat())
}

class ColorPainter(val color: Color) : Painter() {
    override val intrinsicSize: Size get() = Size.Unspecified
}
