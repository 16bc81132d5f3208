package app.ui.compose

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

internal class SubcomposeImageContent(
    private val text: String,
    private val alpha: Float,
    private val visible: Boolean,
    private val kind: Int,
) {
    @Composable
    operator fun invoke(
        scope: SubcomposeAsyncImageScope,
        state: AsyncImagePainter.State
    ) {
        // Every kind and every painter state lead to the same uppercaseLabel call.
        when (kind) {
            0 -> uppercaseLabel(text, alpha, visible)
            else -> uppercaseLabel(text, alpha, visible)
        }
    }
}
