// Stand-in for the markdown renderer's text piece (com.mikepenz.markdown's MarkdownText, Compose-only):
// a text in the element's style; a tap on a link in it opens the link through the renderer's own
// link-tap piece (app.ui.content.LinkTapCoroutine) and the UriHandler.
package widgets

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import app.ui.content.LinkTapCoroutine
import model.LinkDefinitions

@Composable
fun MarkdownText(text: String, style: TextStyle, modifier: Modifier = Modifier, color: Color = Color.Unspecified) =
    Text(text, modifier, color = color, style = style)

@Composable
fun MarkdownText(text: AnnotatedString, style: TextStyle, modifier: Modifier = Modifier, links: LinkDefinitions = remember { LinkDefinitions() }) {
    val layout = remember { mutableStateOf<TextLayoutResult?>(null) }
    val tap = LinkTapCoroutine(layout, LocalUriHandler.current, text, links)
    val linked = text.getStringAnnotations(markdown.TAG_URL, 0, text.length).isNotEmpty()
    Text(text, if (linked) modifier.pointerInput(text) { tap(this) } else modifier, style = style, onTextLayout = { layout.value = it })
}
