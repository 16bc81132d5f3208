// Stand-in for androidx.compose.ui.layout (Compose UI): MeasurePolicy (what kind of container a
// node is: the stand-in renderer reads it), Layout, ContentScale, layoutId, onGloballyPositioned.
package androidx.compose.ui.layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.emitLayoutNode

interface MeasurePolicy

/** The measure policy of a node without its own (a plain box). */
object EmptyMeasurePolicy : MeasurePolicy

/** The app's own measure logic: the stand-in lays the children out as a box. */
class CustomMeasurePolicy(val measure: Any?) : MeasurePolicy

@Composable
fun Layout(modifier: Modifier = Modifier, measurePolicy: Any?) {
    emitLayoutNode(modifier, measurePolicy as? MeasurePolicy ?: CustomMeasurePolicy(measurePolicy)) {}
}

@Composable
fun Layout(content: @Composable () -> Unit, modifier: Modifier = Modifier, measurePolicy: Any?) {
    emitLayoutNode(modifier, measurePolicy as? MeasurePolicy ?: CustomMeasurePolicy(measurePolicy), content)
}

interface ContentScale {
    /** The scale that fits a [srcSize] content into [dstSize] by this rule. */
    fun computeScaleFactor(srcSize: androidx.compose.ui.geometry.Size, dstSize: androidx.compose.ui.geometry.Size): ScaleFactor {
        val sx = dstSize.width / srcSize.width
        val sy = dstSize.height / srcSize.height
        return when (toString()) {
            "Crop" -> ScaleFactor(maxOf(sx, sy), maxOf(sx, sy))
            "FillHeight" -> ScaleFactor(sy, sy)
            "FillWidth" -> ScaleFactor(sx, sx)
            "Inside" -> minOf(sx, sy, 1f).let { ScaleFactor(it, it) }
            "None" -> ScaleFactor(1f, 1f)
            "FillBounds" -> ScaleFactor(sx, sy)
            else -> minOf(sx, sy).let { ScaleFactor(it, it) }
        }
    }

    companion object {
        val Crop: ContentScale = Named("Crop")
        val Fit: ContentScale = Named("Fit")
        val FillHeight: ContentScale = Named("FillHeight")
        val FillWidth: ContentScale = Named("FillWidth")
        val Inside: ContentScale = Named("Inside")
        val None: ContentScale = Named("None")
        val FillBounds: ContentScale = Named("FillBounds")
        /** Letter names in declaration order: a = Crop, b = Fit. */
        val a get() = Crop
        val b get() = Fit
    }
    private class Named(val name: String) : ContentScale {
        override fun toString() = name
    }
}

/** A horizontal and a vertical scale. */
data class ScaleFactor(val scaleX: Float, val scaleY: Float)

data class LayoutIdElement(val layoutId: Any) : Modifier.Element
fun Modifier.layoutId(layoutId: Any): Modifier = this.then(LayoutIdElement(layoutId))

interface LayoutCoordinates
fun Modifier.onGloballyPositioned(onGloballyPositioned: (LayoutCoordinates) -> Unit): Modifier = this
fun Modifier.onSizeChanged(onSizeChanged: (androidx.compose.ui.unit.IntSize) -> Unit): Modifier = this
