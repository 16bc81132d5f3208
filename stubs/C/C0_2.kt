// A lambda group of Compose foundation as the app's code names it, C.C0_2 (case, two captures): the
// onDispose results of the hover and registry effects. 9 clears a hover node's state, 10 / 12 take a
// child out of a w.w0_2 registry's lists, 11 registered nothing and so undoes nothing.
package C

import androidx.compose.runtime.DisposableEffectResult

class C0_2(private val case: Int, private val first: Any?, private val second: Any?) : DisposableEffectResult {
    override fun dispose() {
        when (case) {
            9 -> (first as w.H_2).b.value = false
            10 -> (first as w.w0_2).j.remove(second)
            12 -> (first as w.w0_2).i.remove(second)
        }
    }
}
