// Stand-in for the markdown renderer's Compose part (com.mikepenz.markdown, a Compose-only library), over
// org.intellij.markdown's real parser (markdown-jvm): MarkdownTextStyles (= MarkdownTypography), Markdown
// (= the Markdown composable), LocalMarkdownStyle / LocalMarkdownColors, ListMarkerFormatter (list markers),
// and the annotated text of a paragraph, whose links carry the renderer's "MARKDOWN_URL" annotation.
// Headings, paragraphs, lists (through the renderer's list-item piece), code and quotes are shown as text.
package markdown

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import org.intellij.markdown.IElementType
import org.intellij.markdown.MarkdownElementTypes
import org.intellij.markdown.MarkdownTokenTypes
import org.intellij.markdown.ast.ASTNode
import org.intellij.markdown.ast.findChildOfType
import org.intellij.markdown.ast.getTextInNode
import org.intellij.markdown.flavours.gfm.GFMFlavourDescriptor
import org.intellij.markdown.flavours.gfm.GFMTokenTypes
import org.intellij.markdown.parser.MarkdownParser

/** The text style of each markdown element. */
class MarkdownTextStyles(
    val h1: TextStyle, val h2: TextStyle, val h3: TextStyle, val h4: TextStyle, val h5: TextStyle, val h6: TextStyle,
    val paragraph: TextStyle, val code: TextStyle, val codeBlock: TextStyle, val quote: TextStyle,
    val ordered: TextStyle, val bullet: TextStyle, val list: TextStyle, val table: TextStyle, val link: TextStyle,
)

class MarkdownColors(val textColor: Color)

val LocalMarkdownStyle = staticCompositionLocalOf<MarkdownTextStyles> { error("no markdown styles") }
val LocalMarkdownColors = staticCompositionLocalOf { MarkdownColors(Color.Unspecified) }

/** The marker shown before a list item: "1. " for the first numbered item, a bullet otherwise. */
open class ListMarkerFormatter {
    open fun format(type: IElementType, index: Int): String =
        if (type == MarkdownTokenTypes.LIST_NUMBER) "${index + 1}. " else "• "

    companion object { val Default = ListMarkerFormatter() }
}

/** The tag of a link's URL annotation in a paragraph's text. */
const val TAG_URL = "MARKDOWN_URL"

@Composable
fun Markdown(content: String, styles: MarkdownTextStyles, modifier: Modifier) {
    val tree = remember(content) { MarkdownParser(GFMFlavourDescriptor()).buildMarkdownTreeFromString(content) }
    CompositionLocalProvider(LocalMarkdownStyle provides styles) {
        Column(modifier) { render.MarkdownChildren(tree, styles, content, false) }
    }
}

/** A paragraph's inline content: emphasis and code as styles, links as [TAG_URL] annotations. */
fun annotate(node: ASTNode, content: String, styles: MarkdownTextStyles): AnnotatedString = buildAnnotatedString {
    fun inline(n: ASTNode) {
        when (n.type) {
            MarkdownElementTypes.EMPH -> { val i = pushStyle(SpanStyle(fontStyle = FontStyle.Italic)); n.children.drop(1).dropLast(1).forEach(::inline); pop(i) }
            MarkdownElementTypes.STRONG -> { val i = pushStyle(SpanStyle(fontWeight = FontWeight.Bold)); n.children.drop(2).dropLast(2).forEach(::inline); pop(i) }
            MarkdownElementTypes.CODE_SPAN -> {
                val i = pushStyle(SpanStyle(fontFamily = FontFamily.Monospace))
                append(n.getTextInNode(content).toString().trim('`')); pop(i)
            }
            MarkdownElementTypes.INLINE_LINK -> {
                val url = n.findChildOfType(MarkdownElementTypes.LINK_DESTINATION)?.getTextInNode(content)?.toString() ?: ""
                val label = n.findChildOfType(MarkdownElementTypes.LINK_TEXT)
                val i = pushStringAnnotation(TAG_URL, url)
                val s = pushStyle(styles.link.toSpanStyle())
                label?.children?.drop(1)?.dropLast(1)?.forEach(::inline) ?: append(url)
                pop(i)
            }
            MarkdownElementTypes.AUTOLINK, GFMTokenTypes.GFM_AUTOLINK -> {
                val url = n.getTextInNode(content).toString().trim('<', '>')
                val i = pushStringAnnotation(TAG_URL, url)
                append(url); pop(i)
            }
            MarkdownTokenTypes.EOL -> append(' ')
            else -> if (n.children.isEmpty()) append(n.getTextInNode(content).toString()) else n.children.forEach(::inline)
        }
    }
    node.children.forEach(::inline)
}
