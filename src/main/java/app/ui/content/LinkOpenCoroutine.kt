/*
 * Handles one pointer gesture over rendered Markdown text. On the first press it maps the position
 * to a character offset through the latest text layout and looks for a MARKDOWN_URL annotation
 * there. If one is found, it opens the resolved URL once the pointer lifts.
 */
package app.ui.content

import androidx.compose.runtime.MutableState as X_2
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import model.LinkDefinitions

class LinkOpenCoroutine(
    private val textLayoutState: X_2<TextLayoutResult?>,
    private val uriHandler: UriHandler,
    private val annotatedText: AnnotatedString,
    private val linkLabels: LinkDefinitions
) : suspend (AwaitPointerEventScope) -> Unit {
    override suspend fun invoke(pointerScope: AwaitPointerEventScope) {
        val down = pointerScope.awaitFirstDown()
        val pos = down.position
        val layoutResult = textLayoutState.value
        var url: String? = null
        // Before any layout exists the state holds null, so no link can be found and the press is
        // ignored.
        if (layoutResult != null) {
            val offset = layoutResult.multiParagraph.getOffsetForPosition(pos)
            // reversed().firstOrNull() takes the last element of the returned list, or null when
            // the list is empty.
            val annotation = annotatedText.b(offset, offset, "MARKDOWN_URL").reversed().firstOrNull()
            if (annotation != null) {
                url = annotation.item
                // A label that names a link definition resolves to that definition's URL.
                val label = linkLabels.urls[url]
                if (label != null) {
                    url = label
                }
            }
        }
        // Without a URL the function returns before consuming the press, leaving it available to
        // other pointer handlers.
        val finalUrl = url ?: return
        down.consume()
        // A cancelled gesture yields null and opens nothing; only a completed release opens the
        // link.
        val up = pointerScope.waitForUpOrCancellation(PointerEventPass.Main)
        if (up != null) {
            up.consume()
            // Any failure while opening is caught and printed, so it does not propagate out of the
            // gesture handler.
            try {
                uriHandler.openUri(finalUrl)
            } catch (e: Throwable) {
                println("Could not open the provided url: $finalUrl")
            }
        }
    }
}
