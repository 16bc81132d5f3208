// Compose foundation-layout as the app's code names them, in package layout: Arrangements, SpacedArrangement
// (= Arrangement.SpacedAligned), Spacers.spacer / Spacer.place (= Spacer), ColumnPolicies / RowPolicies /
// BoxPolicies.create (the measure policies), HorizontalScope (= RowScope), VerticalScope / CardScope (= ColumnScope).
package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy

typealias SpacedArrangement = Arrangement.SpacedAligned
/** SpacedArrangement(space) for a space given in dp. */
fun SpacedArrangement(space: androidx.compose.ui.unit.Dp): Arrangement.SpacedAligned = Arrangement.SpacedAligned(space.value)
typealias HorizontalScope = androidx.compose.foundation.layout.RowScope
typealias VerticalScope = androidx.compose.foundation.layout.ColumnScope
typealias CardScope = androidx.compose.foundation.layout.ColumnScope

object Arrangements {
    @JvmStatic val top: Arrangement.Vertical get() = Arrangement.Top
    @JvmStatic val center: Arrangement.HorizontalOrVertical get() = Arrangement.Center
    @JvmStatic val start: Arrangement.Horizontal get() = Arrangement.Start
    @JvmStatic val spaceBetween: Arrangement.HorizontalOrVertical get() = Arrangement.SpaceBetween
}

object Spacers { @JvmStatic fun spacer(composer: Composer, modifier: Modifier) = androidx.compose.foundation.layout.Spacer(composer, modifier) }
object Spacer { @JvmStatic fun place(composer: Composer, modifier: Modifier) = androidx.compose.foundation.layout.Spacer(composer, modifier) }

object ColumnPolicies {
    /**
     * This stub drops composer and changed, and RowPolicies.create does too, so the stub remembers
     * nothing; the library's column and row measure policies are composable and remember any
     * policy built from non-default arguments.
     */
    @JvmStatic fun create(vertical: Arrangement.Vertical, horizontal: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        androidx.compose.foundation.layout.columnMeasurePolicy(vertical, horizontal)
}
object RowPolicies {
    @JvmStatic fun create(horizontal: Arrangement.Horizontal, vertical: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        androidx.compose.foundation.layout.rowMeasurePolicy(horizontal, vertical)
}
object BoxPolicies {
    @JvmStatic fun create(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints)
}
