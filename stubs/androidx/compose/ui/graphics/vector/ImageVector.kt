// Stand-in for androidx.compose.ui.graphics.vector (Compose UI): ImageVector with its builder and
// path commands, plus rememberVectorPainter; the stand-in keeps the name and the path nodes.
package androidx.compose.ui.graphics.vector

import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp

/** One path command with its arguments. */
data class PathNode(val command: String, val args: List<Any>)

class PathBuilder() {
    constructor(capacity: Int) : this()
    val nodes = ArrayList<PathNode>()
    private fun add(c: String, vararg a: Any): PathBuilder { nodes.add(PathNode(c, a.toList())); return this }
    fun moveTo(x: Float, y: Float) = add("M", x, y)
    fun moveToRelative(dx: Float, dy: Float) = add("m", dx, dy)
    fun lineTo(x: Float, y: Float) = add("L", x, y)
    fun lineToRelative(dx: Float, dy: Float) = add("l", dx, dy)
    fun horizontalLineTo(x: Float) = add("H", x)
    fun horizontalLineToRelative(dx: Float) = add("h", dx)
    fun verticalLineTo(y: Float) = add("V", y)
    fun verticalLineToRelative(dy: Float) = add("v", dy)
    fun curveTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) = add("C", x1, y1, x2, y2, x3, y3)
    fun curveToRelative(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) = add("c", dx1, dy1, dx2, dy2, dx3, dy3)
    fun reflectiveCurveTo(x1: Float, y1: Float, x2: Float, y2: Float) = add("S", x1, y1, x2, y2)
    fun reflectiveCurveToRelative(dx1: Float, dy1: Float, dx2: Float, dy2: Float) = add("s", dx1, dy1, dx2, dy2)
    fun quadTo(x1: Float, y1: Float, x2: Float, y2: Float) = add("Q", x1, y1, x2, y2)
    fun quadToRelative(dx1: Float, dy1: Float, dx2: Float, dy2: Float) = add("q", dx1, dy1, dx2, dy2)
    fun arcTo(rx: Float, ry: Float, rot: Float, large: Boolean, sweep: Boolean, x: Float, y: Float) = add("A", rx, ry, rot, large, sweep, x, y)
    fun arcToRelative(rx: Float, ry: Float, rot: Float, large: Boolean, sweep: Boolean, dx: Float, dy: Float) = add("a", rx, ry, rot, large, sweep, dx, dy)
    fun close() = add("Z")
}

enum class PathFillType { NonZero, EvenOdd }

class VectorPath(val pathData: List<PathNode>, val fill: Brush?, val stroke: Brush?)

class ImageVector(val name: String, val defaultWidth: Dp, val defaultHeight: Dp, val viewportWidth: Float, val viewportHeight: Float, val paths: List<VectorPath>) {
    class Builder(
        val name: String = "",
        val defaultWidth: Dp,
        val defaultHeight: Dp,
        val viewportWidth: Float,
        val viewportHeight: Float,
        val tintColor: Color = Color.Unspecified,
        val autoMirror: Boolean = false,
    ) {
        private val paths = ArrayList<VectorPath>()
        /**
         * Only pathData, fill and stroke are kept; the fill type, name, alphas and stroke width,
         * cap, join and miter are dropped, unlike Compose, which stores them all in the built
         * path.
         */
        fun addPath(
            pathData: List<PathNode>,
            pathFillType: PathFillType = PathFillType.NonZero,
            name: String = "",
            fill: Brush? = null,
            fillAlpha: Float = 1f,
            stroke: Brush? = null,
            strokeAlpha: Float = 1f,
            strokeLineWidth: Float = 0f,
            strokeLineCap: StrokeCap = StrokeCap.Butt,
            strokeLineJoin: StrokeJoin = StrokeJoin.Miter,
            strokeLineMiter: Float = 4f,
        ): Builder { paths.add(VectorPath(pathData, fill, stroke)); return this }
        /**
         * This can be called more than once and copies the paths each time, unlike Compose, whose
         * builder is single use and throws when built a second time.
         */
        fun build(): ImageVector = ImageVector(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, ArrayList(paths))

        /** A 24 by 24 material icon builder (name, autoMirror), as compiled code makes it. */
        constructor(name: String, autoMirror: Boolean) : this(name, Dp(24f), Dp(24f), 24f, 24f, Color.Unspecified, autoMirror)

        companion object {
            /** addPath(builder, nodes, fill) in compiled form. */
            @JvmStatic fun addPath(builder: Builder, pathData: List<PathNode>, fill: Brush?): Builder = builder.addPath(pathData, fill = fill)
        }
    }
    override fun toString() = "ImageVector($name)"
    companion object
}

inline fun ImageVector.Builder.path(
    name: String = "",
    fill: Brush? = null,
    fillAlpha: Float = 1f,
    stroke: Brush? = null,
    strokeAlpha: Float = 1f,
    strokeLineWidth: Float = 0f,
    strokeLineCap: StrokeCap = StrokeCap.Butt,
    strokeLineJoin: StrokeJoin = StrokeJoin.Bevel,
    strokeLineMiter: Float = 4f,
    pathFillType: PathFillType = PathFillType.NonZero,
    pathBuilder: PathBuilder.() -> Unit,
): ImageVector.Builder = addPath(PathBuilder().apply(pathBuilder).nodes, pathFillType, name, fill, fillAlpha, stroke, strokeAlpha, strokeLineWidth, strokeLineCap, strokeLineJoin, strokeLineMiter)

class VectorPainter(val image: ImageVector) : Painter() {
    override val intrinsicSize: Size get() = Size(image.defaultWidth.value, image.defaultHeight.value)
}

/**
 * This makes a new painter on every call without remember, and its intrinsicSize holds the raw dp
 * values, whereas Compose converts the default size to pixels with the density.
 */
@Composable
fun rememberVectorPainter(image: ImageVector): VectorPainter = VectorPainter(image)
