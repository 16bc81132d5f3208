// Stand-in for androidx.compose.foundation's modifiers (Compose foundation): background, border,
// clickable, combinedClickable, scroll, as modifier elements that the stand-in renderer reads
// (a click modifier makes the View clickable and calls onClick on performClick).
package androidx.compose.foundation

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp

data class BackgroundElement(val color: Color, val brush: Brush?, val shape: Shape) : Modifier.Element

fun Modifier.background(color: Color, shape: Shape = RectangleShape): Modifier = this.then(BackgroundElement(color, null, shape))
/**
 * alpha is ignored, and a brush that is not a SolidColor stores Color.Unspecified, whereas Compose
 * draws any brush at the given alpha.
 */
fun Modifier.background(brush: Brush, shape: Shape = RectangleShape, alpha: Float = 1f): Modifier =
    this.then(BackgroundElement((brush as? SolidColor)?.value ?: Color.Unspecified, brush, shape))

class BorderStroke(val width: Dp, val brush: Brush) {
    override fun equals(other: Any?) = other is BorderStroke && width == other.width && brush == other.brush
    override fun hashCode() = width.hashCode() * 31 + brush.hashCode()
}
fun BorderStroke(width: Dp, color: Color): BorderStroke = BorderStroke(width, SolidColor(color))

data class BorderElement(val width: Dp, val brush: Brush, val shape: Shape) : Modifier.Element
fun Modifier.border(border: BorderStroke, shape: Shape = RectangleShape): Modifier = this.then(BorderElement(border.width, border.brush, shape))
fun Modifier.border(width: Dp, color: Color, shape: Shape = RectangleShape): Modifier = this.then(BorderElement(width, SolidColor(color), shape))
fun Modifier.border(width: Dp, brush: Brush, shape: Shape): Modifier = this.then(BorderElement(width, brush, shape))

/** A click handler on a node; equal when the handler is the same object, so a new lambda re-binds the View. */
class ClickableElement(
    val enabled: Boolean,
    val onClickLabel: String?,
    val role: Role?,
    val onClick: () -> Unit,
    val onLongClick: (() -> Unit)? = null,
) : Modifier.Element {
    override fun equals(other: Any?) = other is ClickableElement && enabled == other.enabled && onClick === other.onClick &&
        onLongClick === other.onLongClick && role == other.role
    override fun hashCode() = System.identityHashCode(onClick) * 31 + enabled.hashCode()
}

fun Modifier.clickable(enabled: Boolean = true, onClickLabel: String? = null, role: Role? = null, onClick: () -> Unit): Modifier =
    this.then(ClickableElement(enabled, onClickLabel, role, onClick))

fun Modifier.clickable(
    interactionSource: MutableInteractionSource?,
    indication: Indication?,
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    onClick: () -> Unit,
): Modifier = this.then(ClickableElement(enabled, onClickLabel, role, onClick))

/**
 * onDoubleClick and onLongClickLabel are dropped here, whereas Compose handles double taps when
 * onDoubleClick is given.
 */
fun Modifier.combinedClickable(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    onLongClickLabel: String? = null,
    onLongClick: (() -> Unit)? = null,
    onDoubleClick: (() -> Unit)? = null,
    onClick: () -> Unit,
): Modifier = this.then(ClickableElement(enabled, onClickLabel, role, onClick, onLongClick))

interface Indication
fun indication(): Indication? = null

/** Scroll state of a scrollable container (the View scrolls by itself). */
class ScrollState(initial: Int) {
    var value: Int = initial
        internal set
    /**
     * This stays Int.MAX_VALUE, whereas Compose sets it to the content's scroll range after
     * layout. scrollTo and animateScrollTo store the value without clamping it to 0..maxValue.
     */
    val maxValue: Int get() = Int.MAX_VALUE
    suspend fun scrollTo(value: Int) { this.value = value }
    suspend fun animateScrollTo(value: Int) { this.value = value }
}

@Composable
fun rememberScrollState(initial: Int = 0): ScrollState = remember { ScrollState(initial) }

data class ScrollElement(val vertical: Boolean) : Modifier.Element

fun Modifier.verticalScroll(state: ScrollState, enabled: Boolean = true, flingBehavior: Any? = null, reverseScrolling: Boolean = false): Modifier =
    this.then(ScrollElement(true))
fun Modifier.horizontalScroll(state: ScrollState, enabled: Boolean = true, flingBehavior: Any? = null, reverseScrolling: Boolean = false): Modifier =
    this.then(ScrollElement(false))
