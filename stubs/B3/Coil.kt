// Coil 3's Compose internals as the app's code names them (package B3): a_2 = the state of an
// async image (a = model, c = image loader), e_2 = its state callback, g_2 = the request helpers,
// f_2.a = UseMinConstraintsMeasurePolicy.
package B3

import coil3.ImageLoader

/** The model and loader an async image shows (a = model, c = imageLoader). */
class a_2(@JvmField val a: Any?, @JvmField val c: ImageLoader)

typealias e_2 = (coil3.compose.AsyncImagePainter.State) -> Unit
typealias g_2 = coil3.compose.internal.RequestHelpers

object f_2 {
    @JvmField val a: androidx.compose.ui.layout.MeasurePolicy = coil3.compose.internal.UseMinConstraintsMeasurePolicy
}
