/*
 * Captures a label, a Markdown node, a text style and three integers. When invoked with a
 * Composer, it forwards them to one of two r0_2 functions chosen by kind.
 */
package app.ui.content

import W.b_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import org.intellij.markdown.ast.ASTNode
import com.google.crypto.tink.shaded.protobuf.r0_2

class TextRowLambda(
    private val label: String,
    private val node: ASTNode,
    private val typeface: TextStyle,
    private val modifier: Int,
    private val maxLines: Int,
    private val builder: Int,
    private val kind: Int
) {
    operator fun invoke(composer: Composer, changed: Int) {
        // maxLines is used here as a flag value with its lowest bit set before b_2.y is applied.
        val newFlags = b_2.y(maxLines or 1)
        // A kind of 0 calls r0_2.b; any other kind calls r0_2.d, with builder passed last.
        when (kind) {
            0 -> r0_2.b(label, node, typeface, modifier, composer, newFlags, builder)
            else -> r0_2.d(label, node, typeface, modifier, composer, newFlags, builder)
        }
    }
}
