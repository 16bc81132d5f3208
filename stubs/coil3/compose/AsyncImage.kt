// Stand-in for Coil 3's Compose part (coil3.compose): AsyncImagePainter (loads its input's request on
// the loader and exposes the state), SubcomposeAsyncImage / AsyncImage (an image node, or the loading /
// error slot while there is no image), the preview handler local, ConstraintsSizeResolver.
package coil3.compose

import androidx.compose.foundation.emitImage
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.AndroidImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil3.ImageLoader
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SizeResolver
import coil3.request.SuccessResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

interface AsyncImagePreviewHandler
val LocalAsyncImagePreviewHandler: ProvidableCompositionLocal<AsyncImagePreviewHandler?> = staticCompositionLocalOf { null }

/** A size resolver that takes the layout's constraints (update = setConstraints). */
class ConstraintsSizeResolver : SizeResolver {
    var constraints: androidx.compose.ui.unit.Constraints? = null
        private set
    fun update(constraints: androidx.compose.ui.unit.Constraints) { this.constraints = constraints }
}

class AsyncImagePainter(input: Input) : Painter() {
    /** What the painter loads: the loader, the request and the preview handler (the app's A3.c_2). */
    data class Input(val imageLoader: ImageLoader, val request: ImageRequest, val previewHandler: AsyncImagePreviewHandler?)

    // Success and Error are the app's own copies of Coil's states (app.image.SuccessState / ErrorState).
    interface State {
        val painter: Painter?
        object Empty : State { override val painter: Painter? get() = null }
        data class Loading(override val painter: Painter?) : State
    }

    override val intrinsicSize: Size get() = Size.Unspecified

    private val states = MutableStateFlow<State>(State.Empty)
    val state: StateFlow<State> get() = states
    val stateFlow: StateFlow<State> get() = states

    // The painter's settings under the app's letters: l = scope, m = transform, n = content
    // scale, o = filter quality, p = preview handler, q = input, r = the input flow, i = remembered.
    @JvmField var l: CoroutineScope? = null
    @JvmField var m: ((Any?) -> Any?)? = null
    @JvmField var n: ContentScale = ContentScale.Fit
    @JvmField var o: Int = 1
    @JvmField var p: AsyncImagePreviewHandler? = null
    @JvmField var q: Input = input
    @JvmField val r = InputFlow(input)
    @JvmField var i: Boolean = false

    /** The input flow (the app's r; l(expect, update) sets it). */
    class InputFlow(initial: Input) {
        val flow = MutableStateFlow(initial)
        fun l(expect: Any?, update: Input): Boolean { flow.value = update; return true }
    }

    /** Loads the current input on [l]'s scope (the app's l()). */
    fun l() {
        val scope = l ?: return
        val input = q
        states.value = State.Loading(null)
        scope.launch {
            val result = input.imageLoader.execute(input.request)
            val state = when (result) {
                is SuccessResult -> app.image.SuccessState(BitmapPainter(AndroidImageBitmap(result.image.bitmap)), result)
                is ErrorResult -> app.image.ErrorState(null, result)
            }
            states.value = m?.invoke(state) as State? ?: state
        }
    }

    fun restart() = l()
}

/** The scope of a SubcomposeAsyncImage's slots (the app's A3.u_2: b = painter, c = description, d = alignment, e = scale). */
class SubcomposeAsyncImageScope(
    private val boxScope: BoxScope,
    @JvmField val b: AsyncImagePainter,
    @JvmField val c: String?,
    @JvmField val d: Alignment,
    @JvmField val e: ContentScale,
) : BoxScope by boxScope {
    val painter: AsyncImagePainter get() = b
    val contentDescription: String? get() = c
    val alignment: Alignment get() = d
    val contentScale: ContentScale get() = e
}

@Composable
fun rememberAsyncImagePainter(model: Any?, imageLoader: ImageLoader): AsyncImagePainter {
    val context = LocalContext.current
    val request = model as? ImageRequest ?: ImageRequest.Builder(context).data(model).build()
    val painter = remember(request, imageLoader) { AsyncImagePainter(AsyncImagePainter.Input(imageLoader, request, null)) }
    LaunchedEffect(painter) {
        painter.l = this
        painter.l()
    }
    return painter
}

@Composable
fun SubcomposeAsyncImage(
    model: Any?,
    contentDescription: String?,
    imageLoader: ImageLoader,
    modifier: Modifier = Modifier,
    loading: @Composable (SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit)? = null,
    success: @Composable (SubcomposeAsyncImageScope.(app.image.SuccessState) -> Unit)? = null,
    error: @Composable (SubcomposeAsyncImageScope.(app.image.ErrorState) -> Unit)? = null,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
) {
    val painter = rememberAsyncImagePainter(model, imageLoader)
    val state = painter.state.collectAsState().value
    Box(modifier, alignment) {
        val scope = SubcomposeAsyncImageScope(BoxScopeInstance, painter, contentDescription, alignment, contentScale)
        when (state) {
            is app.image.SuccessState -> if (success != null) scope.success(state) else emitImage(contentDescription, Modifier)
            is app.image.ErrorState -> if (error != null) scope.error(state) else emitImage(contentDescription, Modifier)
            is AsyncImagePainter.State.Loading -> if (loading != null) scope.loading(state) else emitImage(contentDescription, Modifier)
            AsyncImagePainter.State.Empty -> if (loading != null) scope.loading(AsyncImagePainter.State.Loading(null)) else emitImage(contentDescription, Modifier)
        }
    }
}

@Composable
fun AsyncImage(model: Any?, contentDescription: String?, imageLoader: ImageLoader, modifier: Modifier = Modifier,
               alignment: Alignment = Alignment.Center, contentScale: ContentScale = ContentScale.Fit) =
    SubcomposeAsyncImage(model, contentDescription, imageLoader, modifier, alignment = alignment, contentScale = contentScale)

@Composable
fun SubcomposeAsyncImageScope.SubcomposeAsyncImageContent(modifier: Modifier = Modifier) = emitImage(c, modifier)
