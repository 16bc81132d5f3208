/*
 * Content slot for a Coil subcompose async image. It ignores the scope and the painter state and
 * calls uppercaseLabel with the stored text, Dp value and visible flag; both kind branches make
 * the same call.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImageScope

internal class SubcomposeImageContent(
    private val text: String,
    private val alpha: Dp,
    private val visible: Boolean,
    private val kind: Int,
) {
    @Composable
    operator fun invoke(
        scope: SubcomposeAsyncImageScope,
        state: AsyncImagePainter.State
    ) {
        when (kind) {
            0 -> uppercaseLabel(text, alpha, visible)
            else -> uppercaseLabel(text, alpha, visible)
        }
    }
}
