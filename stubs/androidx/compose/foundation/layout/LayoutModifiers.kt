// Stand-in for androidx.compose.foundation.layout's modifiers (Compose foundation): size, fill,
// padding, weight, offset, wrap-content and the scope alignments as modifier elements that the
// stand-in renderer reads.
package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

enum class Direction { Vertical, Horizontal, Both }

data class FillElement(val direction: Direction, val fraction: Float) : Modifier.Element {
    companion object {
        fun width(fraction: Float) = FillElement(Direction.Horizontal, fraction)
        fun height(fraction: Float) = FillElement(Direction.Vertical, fraction)
        fun size(fraction: Float) = FillElement(Direction.Both, fraction)
    }
}

/** Size bounds in dp (NaN = unspecified). */
data class SizeElement(
    val minWidth: Float = Float.NaN,
    val minHeight: Float = Float.NaN,
    val maxWidth: Float = Float.NaN,
    val maxHeight: Float = Float.NaN,
    val enforceIncoming: Boolean = true,
) : Modifier.Element

/** Padding in dp. */
data class PaddingElement(val start: Float, val top: Float, val end: Float, val bottom: Float) : Modifier.Element

data class LayoutWeightElement(val weight: Float, val fill: Boolean) : Modifier.Element

data class OffsetElement(val x: Float, val y: Float) : Modifier.Element

data class WrapContentElement(val direction: Direction, val unbounded: Boolean) : Modifier.Element

/** Box child alignment (BoxScope.align) or a column/row child's cross-axis alignment. */
data class AlignElement(val alignment: Any) : Modifier.Element

data class AspectRatioElement(val ratio: Float) : Modifier.Element

private fun Modifier.plusElement(e: Modifier.Element) = this.then(e)

fun Modifier.fillMaxWidth(fraction: Float = 1f): Modifier = plusElement(FillElement.width(fraction))
fun Modifier.fillMaxHeight(fraction: Float = 1f): Modifier = plusElement(FillElement.height(fraction))
fun Modifier.fillMaxSize(fraction: Float = 1f): Modifier = plusElement(FillElement.size(fraction))
fun Modifier.width(width: Dp): Modifier = plusElement(SizeElement(minWidth = width.value, maxWidth = width.value))
fun Modifier.height(height: Dp): Modifier = plusElement(SizeElement(minHeight = height.value, maxHeight = height.value))
fun Modifier.size(size: Dp): Modifier = plusElement(SizeElement(size.value, size.value, size.value, size.value))
fun Modifier.size(width: Dp, height: Dp): Modifier = plusElement(SizeElement(width.value, height.value, width.value, height.value))
/**
 * enforceIncoming stays true, so requiredSize and the other required modifiers act like size,
 * width and height here, whereas Compose's versions ignore the incoming constraints.
 */
fun Modifier.requiredSize(size: Dp): Modifier = size(size)
fun Modifier.requiredWidth(width: Dp): Modifier = width(width)
fun Modifier.requiredHeight(height: Dp): Modifier = height(height)
fun Modifier.widthIn(min: Dp = Dp.Unspecified, max: Dp = Dp.Unspecified): Modifier =
    plusElement(SizeElement(minWidth = min.value, maxWidth = max.value))
fun Modifier.heightIn(min: Dp = Dp.Unspecified, max: Dp = Dp.Unspecified): Modifier =
    plusElement(SizeElement(minHeight = min.value, maxHeight = max.value))
fun Modifier.sizeIn(minWidth: Dp = Dp.Unspecified, minHeight: Dp = Dp.Unspecified, maxWidth: Dp = Dp.Unspecified, maxHeight: Dp = Dp.Unspecified): Modifier =
    plusElement(SizeElement(minWidth.value, minHeight.value, maxWidth.value, maxHeight.value))
fun Modifier.defaultMinSize(minWidth: Dp = Dp.Unspecified, minHeight: Dp = Dp.Unspecified): Modifier =
    plusElement(SizeElement(minWidth = minWidth.value, minHeight = minHeight.value))
/**
 * align is dropped by all three wrapContent modifiers, whereas Compose uses it to place the
 * content inside the larger space.
 */
fun Modifier.wrapContentWidth(align: Alignment.Horizontal = Alignment.CenterHorizontally, unbounded: Boolean = false): Modifier =
    plusElement(WrapContentElement(Direction.Horizontal, unbounded))
fun Modifier.wrapContentHeight(align: Alignment.Vertical = Alignment.CenterVertically, unbounded: Boolean = false): Modifier =
    plusElement(WrapContentElement(Direction.Vertical, unbounded))
fun Modifier.wrapContentSize(align: Alignment = Alignment.Center, unbounded: Boolean = false): Modifier =
    plusElement(WrapContentElement(Direction.Both, unbounded))
/**
 * matchHeightConstraintsFirst is ignored, whereas Compose uses it to try height constraints before
 * width constraints.
 */
fun Modifier.aspectRatio(ratio: Float, matchHeightConstraintsFirst: Boolean = false): Modifier = plusElement(AspectRatioElement(ratio))

fun Modifier.padding(all: Dp): Modifier = plusElement(PaddingElement(all.value, all.value, all.value, all.value))
fun Modifier.padding(horizontal: Dp = 0.dp, vertical: Dp = 0.dp): Modifier =
    plusElement(PaddingElement(horizontal.value, vertical.value, horizontal.value, vertical.value))
fun Modifier.padding(start: Dp = 0.dp, top: Dp = 0.dp, end: Dp = 0.dp, bottom: Dp = 0.dp): Modifier =
    plusElement(PaddingElement(start.value, top.value, end.value, bottom.value))
fun Modifier.padding(paddingValues: PaddingValues): Modifier = plusElement(
    PaddingElement(
        paddingValues.calculateStartPadding(LayoutDirection.Ltr).value, paddingValues.calculateTopPadding().value,
        paddingValues.calculateEndPadding(LayoutDirection.Ltr).value, paddingValues.calculateBottomPadding().value,
    ),
)
fun Modifier.absolutePadding(left: Dp = 0.dp, top: Dp = 0.dp, right: Dp = 0.dp, bottom: Dp = 0.dp): Modifier =
    padding(left, top, right, bottom)

fun Modifier.offset(x: Dp = 0.dp, y: Dp = 0.dp): Modifier = plusElement(OffsetElement(x.value, y.value))
/**
 * The lambda is never called and the modifier is returned unchanged, whereas Compose applies the
 * computed offset at placement.
 */
fun Modifier.offset(offset: Density.() -> IntOffset): Modifier = this

// Window insets: the stand-in draws no system bars inside the content, so these add nothing.
fun Modifier.statusBarsPadding(): Modifier = this
fun Modifier.navigationBarsPadding(): Modifier = this
fun Modifier.systemBarsPadding(): Modifier = this
fun Modifier.imePadding(): Modifier = this
fun Modifier.safeDrawingPadding(): Modifier = this
fun Modifier.displayCutoutPadding(): Modifier = this

/** Padding around content (Scaffold inner padding, contentPadding ...), in dp. */
open class PaddingValues(
    @JvmField val start: Float = 0f,
    @JvmField val top: Float = 0f,
    @JvmField val end: Float = 0f,
    @JvmField val bottom: Float = 0f,
) {
    fun calculateStartPadding(layoutDirection: LayoutDirection): Dp = Dp(start)
    fun calculateLeftPadding(layoutDirection: LayoutDirection): Dp = Dp(if (layoutDirection == LayoutDirection.Ltr) start else end)
    fun calculateEndPadding(layoutDirection: LayoutDirection): Dp = Dp(end)
    fun calculateTopPadding(): Dp = Dp(top)
    fun calculateBottomPadding(): Dp = Dp(bottom)
    /** The letter names in the app's code: b = top padding (as a raw dp value). */
    val b: Float get() = top
    override fun equals(other: Any?) =
        other is PaddingValues && start == other.start && top == other.top && end == other.end && bottom == other.bottom
    override fun hashCode() = ((start.hashCode() * 31 + top.hashCode()) * 31 + end.hashCode()) * 31 + bottom.hashCode()
}

fun PaddingValues(all: Dp): PaddingValues = PaddingValues(all.value, all.value, all.value, all.value)
fun PaddingValues(horizontal: Dp = 0.dp, vertical: Dp = 0.dp): PaddingValues =
    PaddingValues(horizontal.value, vertical.value, horizontal.value, vertical.value)
fun PaddingValues(start: Dp = 0.dp, top: Dp = 0.dp, end: Dp = 0.dp, bottom: Dp = 0.dp): PaddingValues =
    PaddingValues(start.value, top.value, end.value, bottom.value)
