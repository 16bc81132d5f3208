// Compose foundation-layout as the app's code names them, in package layouts: Arrangements.top,
// Spacers.spacer, BoxLayouts / ColumnLayouts.measurePolicy.
package layouts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy

object Arrangements { @JvmStatic val top: Arrangement.Vertical get() = Arrangement.Top }

object Spacers { @JvmStatic fun spacer(composer: Composer, modifier: Modifier) = androidx.compose.foundation.layout.Spacer(composer, modifier) }

object BoxLayouts {
    @JvmStatic fun measurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints)
}
object ColumnLayouts {
    /**
     * This stub drops composer and changed; the library's columnMeasurePolicy is composable and
     * remembers any policy built from non-default arguments.
     */
    @JvmStatic fun measurePolicy(vertical: Arrangement.Vertical, horizontal: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        androidx.compose.foundation.layout.columnMeasurePolicy(vertical, horizontal)
}
