/*
 * Captures a label, a Markdown node, spacing and a text style. When invoked with a Composer, it
 * forwards them with the value of b_2.y(1) to one of two e_2 functions.
 */
package app.ui.content

import W.b_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import org.intellij.markdown.ast.ASTNode
import com.google.firebase.messaging.e_2

class LabelledItemLambda(
    private val label: String,
    private val node: ASTNode,
    private val spacing: Dp,
    private val textStyle: TextStyle,
    changed: Int,
    private val kind: Int
) {
    operator fun invoke(composer: Composer, changed: Int) {
        val newFlags = b_2.y(1)
        // A kind of 0 calls e_2.e; any other kind calls e_2.f with the same arguments.
        when (kind) {
            0 -> e_2.e(label, node, spacing, textStyle, composer, newFlags)
            else -> e_2.f(label, node, spacing, textStyle, composer, newFlags)
        }
    }
}
