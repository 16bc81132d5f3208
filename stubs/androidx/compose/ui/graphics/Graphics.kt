// Stand-in for androidx.compose.ui.graphics (Compose UI): Color (ARGB packed in the high 32 bits, as
// Compose packs sRGB colours), Brush/SolidColor, Shape/RectangleShape, the colour helpers.
package androidx.compose.ui.graphics

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density

@JvmInline
value class Color(val value: ULong) {
    val alpha: Float get() = ((value shr 56).toInt() and 0xff) / 255f
    val red: Float get() = ((value shr 48).toInt() and 0xff) / 255f
    val green: Float get() = ((value shr 40).toInt() and 0xff) / 255f
    val blue: Float get() = ((value shr 32).toInt() and 0xff) / 255f

    fun copy(alpha: Float = this.alpha, red: Float = this.red, green: Float = this.green, blue: Float = this.blue): Color =
        Color(red, green, blue, alpha)

    override fun toString() = if (isUnspecified) "Color.Unspecified" else "Color(#%08X)".format(toArgb())

    /** The packed value, as compiled code reads it (the app's a). */
    val a: Long get() = value.toLong()

    companion object {
        val Black = Color(0xFF000000)
        val DarkGray = Color(0xFF444444)
        val Gray = Color(0xFF888888)
        val LightGray = Color(0xFFCCCCCC)
        val White = Color(0xFFFFFFFF)
        val Red = Color(0xFFFF0000)
        val Green = Color(0xFF00FF00)
        val Blue = Color(0xFF0000FF)
        val Yellow = Color(0xFFFFFF00)
        val Cyan = Color(0xFF00FFFF)
        val Magenta = Color(0xFFFF00FF)
        val Transparent = Color(0x00000000)
        val Unspecified = Color(16UL)

        /** The app's names: f = Transparent (packed), c(a, b) = equality of packed colours. */
        @JvmStatic val f: Long get() = Transparent.value.toLong()
        @JvmStatic fun c(a: Long, b: Long): Boolean = a == b
    }
}

/** A packed colour value as compiled code passes it (0 and 16 mean unspecified). */
fun isUnspecifiedColor(value: Long): Boolean = value == 0L || value == 16L

fun Color(color: Long): Color = Color((color and 0xffffffffL).toULong() shl 32)
fun Color(color: Int): Color = Color(color.toLong())
fun Color(red: Float, green: Float, blue: Float, alpha: Float = 1f): Color {
    fun c(f: Float) = Math.round(f.coerceIn(0f, 1f) * 255f)
    return Color(((c(alpha) shl 24) or (c(red) shl 16) or (c(green) shl 8) or c(blue)).toLong() and 0xffffffffL)
}
fun Color(red: Int, green: Int, blue: Int, alpha: Int = 0xFF): Color =
    Color(((alpha shl 24) or (red shl 16) or (green shl 8) or blue).toLong() and 0xffffffffL)

fun Color.toArgb(): Int = (value shr 32).toInt()
val Color.isSpecified: Boolean get() = value != 16UL
val Color.isUnspecified: Boolean get() = value == 16UL
fun Color.luminance(): Float = 0.2126f * red + 0.7152f * green + 0.0722f * blue
fun lerp(start: Color, stop: Color, fraction: Float): Color = Color(
    start.red + (stop.red - start.red) * fraction, start.green + (stop.green - start.green) * fraction,
    start.blue + (stop.blue - start.blue) * fraction, start.alpha + (stop.alpha - start.alpha) * fraction,
)
fun Color.compositeOver(background: Color): Color {
    val a = alpha + background.alpha * (1 - alpha)
    if (a == 0f) return Color.Transparent
    fun ch(f: Float, b: Float) = (f * alpha + b * background.alpha * (1 - alpha)) / a
    return Color(ch(red, background.red), ch(green, background.green), ch(blue, background.blue), a)
}

abstract class Brush {
    /** The app's names merged into this holder: a = RectangleShape, v(color) = toArgb of a packed colour. */
    companion object {
        @JvmStatic val a: Shape get() = RectangleShape
        @JvmStatic fun v(color: Long): Int = Color(color.toULong()).toArgb()
    }
}
data class SolidColor(val value: Color) : Brush() {
    /** The packed colour (the app's e). */
    val e: Long get() = value.value.toLong()
}

/** A brush drawn by a shader made for the size it fills. */
abstract class ShaderBrush : Brush() {
    abstract fun createShader(size: Size): android.graphics.Shader
}

/** A text shadow: its colour, offset and blur radius (the app's a, b, c as packed values; d = None). */
data class Shadow(val color: Color = Color(0xFF000000), val offset: androidx.compose.ui.geometry.Offset = androidx.compose.ui.geometry.Offset.Zero, val blurRadius: Float = 0f) {
    val a: Long get() = color.value.toLong()
    val b: Long get() = offset.packedValue
    val c: Float get() = blurRadius

    companion object {
        val None = Shadow()
        @JvmStatic val d: Shadow get() = None
    }
}
class LinearGradient(val colors: List<Color>) : Brush()
fun Brush.Companion.verticalGradient(colors: List<Color>): Brush = LinearGradient(colors)
fun Brush.Companion.horizontalGradient(colors: List<Color>): Brush = LinearGradient(colors)
fun Brush.Companion.linearGradient(colors: List<Color>): Brush = LinearGradient(colors)

interface Shape

/** The outline of a shape (the stand-in draws no outlines). */
sealed class Outline {
    class Rectangle(val size: Size) : Outline()
}

object RectangleShape : Shape

enum class StrokeCap { Butt, Round, Square }
enum class StrokeJoin { Miter, Round, Bevel }
enum class FilterQuality { None, Low, Medium, High }
enum class BlendMode { SrcOver, Clear }
enum class ColorFilterType { Tint }
class ColorFilter private constructor(val color: Color) {
    companion object {
        fun tint(color: Color, blendMode: BlendMode = BlendMode.SrcOver) = ColorFilter(color)
    }
}

interface ImageBitmap
class AndroidImageBitmap(val bitmap: android.graphics.Bitmap) : ImageBitmap
fun android.graphics.Bitmap.asImageBitmap(): ImageBitmap = AndroidImageBitmap(this)
fun ImageBitmap.asAndroidBitmap(): android.graphics.Bitmap = (this as AndroidImageBitmap).bitmap

/** Graphics layer properties (graphicsLayer { alpha = ... }). */
class GraphicsLayerScope : Density {
    override val density: Float = 1f
    override val fontScale: Float = 1f
    var alpha: Float = 1f
    var scaleX: Float = 1f
    var scaleY: Float = 1f
    var rotationZ: Float = 0f
    var translationX: Float = 0f
    var translationY: Float = 0f
    var shape: Shape = RectangleShape
    var clip: Boolean = false
}
