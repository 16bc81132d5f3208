// Coil 3's Compose part as the app's code names them (package A3): j = AsyncImagePainter,
// c_2 = AsyncImagePainter.Input, u_2 = SubcomposeAsyncImageScope, p_2 = ConstraintsSizeResolver,
// s_2.a = LocalAsyncImagePreviewHandler, t_2.a = the inspection-mode preview handler local.
package A3

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import coil3.compose.AsyncImagePreviewHandler

typealias j = coil3.compose.AsyncImagePainter
typealias c_2 = coil3.compose.AsyncImagePainter.Input
typealias u_2 = coil3.compose.SubcomposeAsyncImageScope
typealias p_2 = coil3.compose.ConstraintsSizeResolver

object s_2 {
    @JvmField val a: ProvidableCompositionLocal<AsyncImagePreviewHandler?> = coil3.compose.LocalAsyncImagePreviewHandler
}

object t_2 {
    @JvmField val a: ProvidableCompositionLocal<AsyncImagePreviewHandler?> = staticCompositionLocalOf { null }
}
