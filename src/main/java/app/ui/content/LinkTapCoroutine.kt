/*
 * Installs link handling on a pointer input scope. It builds one LinkOpenCoroutine from the shared
 * text-layout state, the URI handler, the annotated text and the link definitions. It then runs
 * that handler through awaitEachGesture, which repeats it for each new gesture.
 */
package app.ui.content

import androidx.compose.runtime.MutableState as X_2
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import model.LinkDefinitions

class LinkTapCoroutine(
    private val textLayoutState: X_2<TextLayoutResult?>,
    private val uriHandler: UriHandler,
    private val annotatedText: AnnotatedString,
    private val linkLabels: LinkDefinitions
) {
    suspend operator fun invoke(pointerScope: PointerInputScope) {
        val opener = LinkOpenCoroutine(textLayoutState, uriHandler, annotatedText, linkLabels)
        pointerScope.awaitEachGesture(opener)
    }
}
