// Coil 3 compose's ImagePainter under the name imageui.ImageWrapperPaint: a painter of any
// other coil3.Image, as large as the image.
package imageui

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.painter.Painter

class ImageWrapperPaint(val image: coil3.Image) : Painter() {
    override val intrinsicSize: Size get() = Size(image.width.toFloat(), image.height.toFloat())
}
