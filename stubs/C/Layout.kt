// Compose foundation-layout as the app's code names them (package C): k = Arrangement (a..h),
// h_2 = Arrangement.SpacedAligned (spacedBy), d_2 = Arrangement.Vertical, p_2 = BoxKt (d = box measure
// policy, a = Box(modifier)), s0_2.a = rowMeasurePolicy, w_2.a = columnMeasurePolicy, c_2.d = Spacer,
// y_2 / u0_2 = MeasurePolicy, z_2 = ColumnScopeInstance, t_2 = BoxScope, n0_2 / o0_2 = PaddingValues.
package C

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy

typealias k = Arrangement
typealias h_2 = Arrangement.SpacedAligned
/** h_2(space) for a space given in dp. */
fun h_2(space: androidx.compose.ui.unit.Dp): Arrangement.SpacedAligned = Arrangement.SpacedAligned(space.value)
typealias d_2 = Arrangement.Vertical
typealias y_2 = MeasurePolicy
typealias u0_2 = MeasurePolicy
typealias z_2 = ColumnScopeInstance
typealias t_2 = BoxScope
typealias n0_2 = PaddingValues
typealias o0_2 = PaddingValues

object p_2 {
    @JvmStatic fun d(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy = maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints)
    @JvmStatic fun a(modifier: Modifier, composer: Composer, changed: Int) = Box(modifier, composer, changed)
}

object s0_2 {
    @JvmStatic fun a(horizontalArrangement: Arrangement.Horizontal, verticalAlignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        rowMeasurePolicy(horizontalArrangement, verticalAlignment)
}

object w_2 {
    @JvmStatic fun a(verticalArrangement: Arrangement.Vertical, horizontalAlignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        columnMeasurePolicy(verticalArrangement, horizontalAlignment)
}

object c_2 {
    @JvmStatic fun d(composer: Composer, modifier: Modifier) = Spacer(composer, modifier)
}
