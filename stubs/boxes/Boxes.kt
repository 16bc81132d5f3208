// Compose foundation's Box pieces as the app's code names them, in package boxes: BoxPolicies.policyFor (=
// maybeCachedBoxMeasurePolicy), Insets (= PaddingValues), SurfaceBox.render (= Box(modifier,
// contentAlignment, propagateMinConstraints, content) in compiled form; content is a compiled-form lambda).
package boxes

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.asContent1
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy

typealias Insets = androidx.compose.foundation.layout.PaddingValues

object BoxPolicies {
    @JvmStatic fun policyFor(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints)
}

object SurfaceBox {
    @JvmStatic fun render(
        modifier: Modifier?, contentAlignment: Alignment?, propagateMinConstraints: Boolean, content: Any,
        composer: Composer, changed: Int, mask: Int,
    ) = Box(modifier ?: Modifier, contentAlignment ?: Alignment.TopStart, propagateMinConstraints) {
        asContent1<BoxScope>(content)(this)
    }
}
