// The markdown renderer's block composables (com.mikepenz.markdown, Compose-only) in their compiled form,
// as the app's merged holders name them: MarkdownParagraph / MarkdownHeader (r0_2.b / d),
// MarkdownCodeBlock (f0_2.a), MarkdownOrderedList / MarkdownBulletList (e_2.e / f), MarkdownText
// (r_2.b / e), MarkdownCodeBackground (background) and the code text (codeBlock). Each keeps its restart block, the renderer's own pieces
// under app.ui.content.
package markdown

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.asContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import app.ui.content.ChildItemLambda
import app.ui.content.CodeBlockLambda
import app.ui.content.LabelNodeLambda
import app.ui.content.LabelledItemLambda
import app.ui.content.SemanticsLambda
import app.ui.content.StyledContentLambda
import app.ui.content.TextLinkLambda
import app.ui.content.TextRowLambda
import org.intellij.markdown.MarkdownElementTypes
import org.intellij.markdown.MarkdownTokenTypes
import org.intellij.markdown.ast.ASTNode
import org.intellij.markdown.ast.getTextInNode
import widgets.MarkdownText

object Blocks {
    /** A paragraph (kind 0) or a heading (kind 1) of [node] in [style]. */
    @JvmStatic
    fun textRow(content: String, node: ASTNode, style: TextStyle, modifier: Int, composer: Composer, changed: Int, default: Int, kind: Int) {
        composer.startRestartGroup(if (kind == 0) 1187381296 else 1187381297)
        if (kind == 0) {
            MarkdownText(annotate(node, content, composer.consume(LocalMarkdownStyle)), style)
        } else {
            MarkdownText(node.getTextInNode(content).toString().trim().trimStart('#').trim().trimEnd('=', '-').trim(), style,
                Modifier.semantics(properties = SemanticsLambda.semanticsInstance))
        }
        composer.endRestartGroup()?.block = TextRowLambda(content, node, style, modifier, changed, default, kind)
    }

    /** A fenced or indented code block: its lines in the code font. */
    @JvmStatic
    fun codeBlock(content: String, node: ASTNode, composer: Composer, changed: Int) {
        composer.startRestartGroup(-1813340541)
        val language = node.children.firstOrNull { it.type == MarkdownTokenTypes.FENCE_LANG }?.getTextInNode(content)?.toString() ?: ""
        val code = node.children.filter { it.type == MarkdownTokenTypes.CODE_FENCE_CONTENT || it.type == MarkdownTokenTypes.CODE_LINE || it.type == MarkdownTokenTypes.EOL }
            .joinToString("") { it.getTextInNode(content) }.trim('\n')
        CodeBlockLambda.defaultInstance(code, language)
        composer.endRestartGroup()?.block = LabelNodeLambda(content, node, changed, 0)
    }

    /** A numbered (kind 0) or bulleted (kind 1) list: its items through the list-item piece, [depth] below each. */
    @JvmStatic
    fun list(content: String, node: ASTNode, depth: Dp, style: TextStyle, composer: Composer, changed: Int, kind: Int) {
        composer.startRestartGroup(if (kind == 0) -1316434240 else -1316434239)
        val item = ChildItemLambda(ListMarkerFormatter.Default, content, style, depth, kind)
        node.children.filter { it.type == MarkdownElementTypes.LIST_ITEM }.forEachIndexed { i, child -> item(i, child) }
        composer.endRestartGroup()?.block = LabelledItemLambda(content, node, depth, style, changed, kind)
    }

    /** An annotated text whose links open when tapped. */
    @JvmStatic
    fun text(text: AnnotatedString, modifier: Modifier, style: TextStyle, composer: Composer, changed: Int, kind: Int) {
        composer.startRestartGroup(if (kind == 0) 2067339446 else 2067339447)
        MarkdownText(text, style, modifier)
        composer.endRestartGroup()?.block = TextLinkLambda(text, modifier, style, changed, kind)
    }

    /** [content] on a [color] background of [shape], [padding] inside. */
    @JvmStatic
    fun background(color: Color, modifier: Modifier, shape: Shape, padding: Dp, content: Any?, composer: Composer, changed: Int) {
        composer.startRestartGroup(-1421347346)
        Box(modifier.background(color, shape).padding(padding)) { asContent(content)() }
        composer.endRestartGroup()?.block = StyledContentLambda(color, modifier, shape, padding, content as e0.d_2, changed)
    }

    /** The code block's text: [code] in a monospace font. */
    @JvmStatic
    fun codeBlock(code: String, modifier: Modifier?) = androidx.compose.material3.Text(
        code, modifier ?: Modifier, fontFamily = androidx.compose.ui.text.font.FontFamily.Monospace,
    )
}
