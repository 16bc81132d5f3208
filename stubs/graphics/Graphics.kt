// Compose UI's graphics helpers as the app's code names them, in package graphics, on packed colour values
// as compiled code passes them: Colors (TRANSPARENT, UNSPECIFIED, BLACK, tint, withAlpha), ColorUtils.withAlpha,
// GraphicsOps (RECTANGLE, toArgb), SolidFill (= SolidColor), BitmapImage (= asImageBitmap), Shapes.rectangle.
package graphics

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.toArgb

private fun packed(c: Color): Long = c.value.toLong()

object Colors {
    @JvmField val TRANSPARENT: Long = packed(Color.Transparent)
    @JvmField val UNSPECIFIED: Long = packed(Color.Unspecified)
    @JvmField val BLACK: Long = packed(Color.Black)
    /** The colour a tinted text takes when none is given (unspecified: the text keeps its own). */
    @JvmField val tint: Long = packed(Color.Unspecified)
    @JvmStatic fun withAlpha(color: Long, alpha: Float): Long = packed(Color(color.toULong()).copy(alpha = alpha))
    @JvmStatic fun withAlpha(color: Color, alpha: Float): Color = color.copy(alpha = alpha)
}

object ColorUtils {
    @JvmStatic fun withAlpha(color: Long, alpha: Float): Long = Colors.withAlpha(color, alpha)
    @JvmStatic fun withAlpha(color: Color, alpha: Float): Color = color.copy(alpha = alpha)
}

object GraphicsOps {
    @JvmField val RECTANGLE: Shape = RectangleShape
    @JvmStatic fun toArgb(color: Long): Int = Color(color.toULong()).toArgb()
}

object Shapes {
    @JvmField val rectangle: Shape = RectangleShape
}

fun SolidFill(color: Long): SolidColor = SolidColor(Color(color.toULong()))

fun BitmapImage(bitmap: android.graphics.Bitmap): ImageBitmap = bitmap.asImageBitmap()
