/*
 * Holds a label and a Markdown node. When invoked with a Composer, it passes them to f0_2.a
 * together with the value of b_2.y(1), whatever kind is set.
 */
package app.ui.content

import W.b_2
import androidx.compose.runtime.Composer
import org.intellij.markdown.ast.ASTNode
import com.google.crypto.tink.shaded.protobuf.f0_2

class LabelNodeLambda(
    private val label: String,
    private val node: ASTNode,
    changed: Int,
    private val kind: Int
) {
    operator fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> f0_2.a(label, node, composer, b_2.y(1))
            else -> f0_2.a(label, node, composer, b_2.y(1))
        }
    }
}
