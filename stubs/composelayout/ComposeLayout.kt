// Compose foundation-layout as the app's code names them, in package composelayout: Arrangements,
// SpacedArrangement, Spacers, Insets (= PaddingValues), Box/Row/ColumnPolicies (the measure policies).
package composelayout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy

typealias SpacedArrangement = Arrangement.SpacedAligned
/** SpacedArrangement(space) with a Dp (the space in dp). */
fun SpacedArrangement(space: androidx.compose.ui.unit.Dp): Arrangement.SpacedAligned = Arrangement.SpacedAligned(space.value)
typealias Insets = androidx.compose.foundation.layout.PaddingValues

object Arrangements {
    @JvmStatic val start: Arrangement.Horizontal get() = Arrangement.Start
    @JvmStatic val top: Arrangement.Vertical get() = Arrangement.Top
}

object Spacers { @JvmStatic fun spacer(composer: Composer, modifier: Modifier) = androidx.compose.foundation.layout.Spacer(composer, modifier) }

object BoxPolicies {
    @JvmStatic fun boxPolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints)
}
/**
 * Here composer and changed are ignored; foundation's own rowMeasurePolicy and columnMeasurePolicy
 * are composable functions that remember the policy they build.
 */
object RowPolicies {
    @JvmStatic fun rowPolicy(horizontal: Arrangement.Horizontal, vertical: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        androidx.compose.foundation.layout.rowMeasurePolicy(horizontal, vertical)
}
object ColumnPolicies {
    @JvmStatic fun columnPolicy(vertical: Arrangement.Vertical, horizontal: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        androidx.compose.foundation.layout.columnMeasurePolicy(vertical, horizontal)
}
