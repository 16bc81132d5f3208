// Stand-in for the markdown renderer's block walk (com.mikepenz.markdown's MarkdownElement loop,
// Compose-only): each child block of [node] through the renderer's block composables (markdown.Blocks,
// under the merged holders' names): headings, paragraphs, lists, code, and quotes on a tinted background.
package render

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.google.crypto.tink.shaded.protobuf.f0_2
import com.google.crypto.tink.shaded.protobuf.r0_2
import com.google.firebase.messaging.e_2
import markdown.MarkdownTextStyles
import org.intellij.markdown.MarkdownElementTypes
import org.intellij.markdown.ast.ASTNode

@Composable
fun MarkdownChildren(node: ASTNode, styles: MarkdownTextStyles, content: String, includeSpacer: Boolean) {
    val composer = currentComposer
    // includeSpacer only reaches nested quotes: no spacer goes between blocks, unlike the library,
    // which adds one when it is set; block types not listed, such as horizontal rules, draw
    // nothing here, where the library draws a divider.
    node.children.forEach { child ->
        when (child.type) {
            MarkdownElementTypes.ATX_1, MarkdownElementTypes.SETEXT_1 -> r0_2.d(content, child, styles.h1, 0, composer, 0, 0)
            MarkdownElementTypes.ATX_2, MarkdownElementTypes.SETEXT_2 -> r0_2.d(content, child, styles.h2, 0, composer, 0, 0)
            MarkdownElementTypes.ATX_3 -> r0_2.d(content, child, styles.h3, 0, composer, 0, 0)
            MarkdownElementTypes.ATX_4 -> r0_2.d(content, child, styles.h4, 0, composer, 0, 0)
            MarkdownElementTypes.ATX_5 -> r0_2.d(content, child, styles.h5, 0, composer, 0, 0)
            MarkdownElementTypes.ATX_6 -> r0_2.d(content, child, styles.h6, 0, composer, 0, 0)
            MarkdownElementTypes.PARAGRAPH -> r0_2.b(content, child, styles.paragraph, 0, composer, 0, 0)
            MarkdownElementTypes.ORDERED_LIST -> e_2.e(content, child, 4.dp, styles.ordered, composer, 0)
            MarkdownElementTypes.UNORDERED_LIST -> e_2.f(content, child, 4.dp, styles.bullet, composer, 0)
            MarkdownElementTypes.CODE_FENCE, MarkdownElementTypes.CODE_BLOCK -> f0_2.a(content, child, composer, 0)
            MarkdownElementTypes.BLOCK_QUOTE -> markdown.Blocks.background(
                Color(0x14000000), Modifier, RectangleShape, 8.dp,
                androidx.compose.runtime.internal.composableLambdaInstance(-1598395513, true, { c: Any?, _: Any? -> MarkdownChildren(child, styles, content, includeSpacer) }),
                composer, 0,
            )
            else -> {}
        }
    }
}

