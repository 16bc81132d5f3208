/*
 * Provides two shared semantics callbacks. Kind 0 casts its argument to SemanticsPropertyReceiver
 * and passes it to s_2.f, while kind 1 does nothing.
 */
package app.ui.content

import O0.s_2
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class SemanticsLambda(private val kind: Int) : (Any) -> Unit {
    companion object {
        val semanticsInstance = SemanticsLambda(0)
        val emptyInstance = SemanticsLambda(1)
    }

    override fun invoke(p: Any) {
        when (kind) {
            0 -> s_2.f(p as SemanticsPropertyReceiver)
            1 -> { }
        }
    }
}
