// Stand-in for androidx.compose.foundation.layout's Box, Row, Column, Spacer and BoxWithConstraints
// (Compose foundation): each emits a layout node whose measure policy says what container it is;
// the stand-in renderer shows Row/Column as LinearLayout and Box as FrameLayout. Also the measure
// policy factories that compiled code calls (maybeCachedBoxMeasurePolicy, rowMeasurePolicy,
// columnMeasurePolicy) and the scopes with their align/weight modifiers.
package androidx.compose.foundation.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.NodeKind
import androidx.compose.ui.node.emitLayoutNode
import androidx.compose.ui.node.emitNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

data class BoxMeasurePolicy(val alignment: Alignment, val propagateMinConstraints: Boolean) : MeasurePolicy
data class RowMeasurePolicy(val horizontalArrangement: Arrangement.Horizontal, val verticalAlignment: Alignment.Vertical) : MeasurePolicy
data class ColumnMeasurePolicy(val verticalArrangement: Arrangement.Vertical, val horizontalAlignment: Alignment.Horizontal) : MeasurePolicy

fun maybeCachedBoxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
    BoxMeasurePolicy(alignment, propagateMinConstraints)
fun rowMeasurePolicy(horizontalArrangement: Arrangement.Horizontal, verticalAlignment: Alignment.Vertical): MeasurePolicy =
    RowMeasurePolicy(horizontalArrangement, verticalAlignment)
fun columnMeasurePolicy(verticalArrangement: Arrangement.Vertical, horizontalAlignment: Alignment.Horizontal): MeasurePolicy =
    ColumnMeasurePolicy(verticalArrangement, horizontalAlignment)

interface BoxScope {
    fun Modifier.align(alignment: Alignment): Modifier = this.then(AlignElement(alignment))
    fun Modifier.matchParentSize(): Modifier = this.then(FillElement.size(1f))
    /** The letter name of align in the app's code (C.t_2.a(modifier) aligns to the centre). */
    fun a(modifier: Modifier): Modifier = modifier.then(AlignElement(Alignment.Center))
}

object BoxScopeInstance : BoxScope

interface BoxWithConstraintsScope : BoxScope {
    val constraints: Constraints
    val minWidth: Dp
    val maxWidth: Dp
    val minHeight: Dp
    val maxHeight: Dp
    /** The letter name of constraints in the app's code. */
    val b: Constraints get() = constraints
}

interface RowScope {
    fun Modifier.weight(weight: Float, fill: Boolean = true): Modifier = this.then(LayoutWeightElement(weight, fill))
    fun Modifier.align(alignment: Alignment.Vertical): Modifier = this.then(AlignElement(alignment))
    fun Modifier.alignByBaseline(): Modifier = this

    /** The compiled form's `HorizontalScope.weight(w)`: a weight on an empty modifier. */
    companion object {
        @JvmStatic fun weight(weight: Float): Modifier = Modifier.then(LayoutWeightElement(weight, true))
    }
}

object RowScopeInstance : RowScope

interface ColumnScope {
    fun Modifier.weight(weight: Float, fill: Boolean = true): Modifier = this.then(LayoutWeightElement(weight, fill))
    fun Modifier.align(alignment: Alignment.Horizontal): Modifier = this.then(AlignElement(alignment))
}

object ColumnScopeInstance : ColumnScope {
    /** The letter names in the app's code (C.z_2): a = the instance, a(modifier, alignment) = align. */
    @JvmStatic val a: ColumnScopeInstance get() = this
    fun a(modifier: Modifier, alignment: Alignment.Horizontal): Modifier = modifier.then(AlignElement(alignment))
}

@Composable
fun Box(
    modifier: Modifier = Modifier,
    contentAlignment: Alignment = Alignment.TopStart,
    propagateMinConstraints: Boolean = false,
    content: @Composable BoxScope.() -> Unit,
) = emitLayoutNode(modifier, BoxMeasurePolicy(contentAlignment, propagateMinConstraints)) { BoxScopeInstance.content() }

@Composable
fun Box(modifier: Modifier) = emitLayoutNode(modifier, BoxMeasurePolicy(Alignment.TopStart, false)) {}

/** The compiled form Box(modifier, composer, changed) (C.p_2.a). */
fun Box(modifier: Modifier, composer: Composer, changed: Int) = Box(modifier)

@Composable
fun BoxWithConstraints(
    modifier: Modifier = Modifier,
    contentAlignment: Alignment = Alignment.TopStart,
    propagateMinConstraints: Boolean = false,
    content: @Composable BoxWithConstraintsScope.() -> Unit,
) = emitLayoutNode(modifier, BoxMeasurePolicy(contentAlignment, propagateMinConstraints)) {
    val scope = object : BoxWithConstraintsScope, BoxScope by BoxScopeInstance {
        override val constraints = Constraints()
        override val minWidth = Dp(0f)
        override val maxWidth = Dp(Float.POSITIVE_INFINITY)
        override val minHeight = Dp(0f)
        override val maxHeight = Dp(Float.POSITIVE_INFINITY)
    }
    scope.content()
}

@Composable
fun Row(
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    content: @Composable RowScope.() -> Unit,
) = emitLayoutNode(modifier, RowMeasurePolicy(horizontalArrangement, verticalAlignment)) { RowScopeInstance.content() }

@Composable
fun Column(
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    content: @Composable ColumnScope.() -> Unit,
) = emitLayoutNode(modifier, ColumnMeasurePolicy(verticalArrangement, horizontalAlignment)) { ColumnScopeInstance.content() }

@Composable
fun Spacer(modifier: Modifier) = emitNode(SPACER_KEY, NodeKind.Spacer, { it.modifier = modifier }) {}

/** The compiled form Spacer(composer, modifier) (C.c_2.d). */
fun Spacer(composer: Composer, modifier: Modifier) = Spacer(modifier)

private const val SPACER_KEY = 1001
