// Compose foundation's text-field scroll pieces as the app's code names them (package T): r_2 holds
// the scroll target (a), whose offset state is m and e(delta) the offset after a delta; p_2.a(state,
// value) sets that state.
package T

import androidx.compose.runtime.MutableFloatState

class ScrollTarget {
    @JvmField val m = MutableFloatState(0f)
    fun e(delta: Float): Float = m.floatValue + delta
}

class r_2(@JvmField val a: ScrollTarget)

object p_2 {
    @JvmStatic fun a(state: MutableFloatState, value: Float) { state.floatValue = value }
}
