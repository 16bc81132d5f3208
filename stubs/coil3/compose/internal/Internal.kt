// Stand-in for Coil 3's Compose internals the files name: SubcomposeContentPainterElement (the modifier
// that draws a painter; the stand-in shows an image node) and the request helpers (B3.g_2 in the app's
// code: a = size resolver for a content scale, b / d = the request as given, validated).
package coil3.compose.internal

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.MeasurePolicy
import coil3.compose.ConstraintsSizeResolver
import coil3.request.ImageRequest
import coil3.request.SizeResolver

data class SubcomposeContentPainterElement(
    val painter: Painter,
    val alignment: Alignment,
    val contentScale: ContentScale,
    val alpha: Float,
    val clipToBounds: Boolean,
    val contentDescription: String?,
) : Modifier.Element

/** A fixed size for scales that do not fill, else the layout's constraints. */
class FixedSizeResolver : SizeResolver

object RequestHelpers {
    @JvmStatic fun a(contentScale: ContentScale): SizeResolver = if (contentScale == ContentScale.None) FixedSizeResolver() else ConstraintsSizeResolver()
    @JvmStatic fun b(request: ImageRequest): ImageRequest = request
    @JvmStatic fun d(request: ImageRequest) {
        require(request.data !is androidx.compose.ui.graphics.ImageBitmap) { "Unsupported type: ImageBitmap." }
    }
}

/** A measure policy that passes the minimum constraints to the content (the app's B3.f_2.a). */
object UseMinConstraintsMeasurePolicy : MeasurePolicy
