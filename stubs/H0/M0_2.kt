// Stands in for Compose UI's motion-duration scale as the app's code names it: a_5 holds the scale factor
// that animations read, g sets it.
package H0

import androidx.compose.runtime.mutableFloatStateOf

class M0_2 {
    class ScaleFactor(initial: Float) {
        val state = mutableFloatStateOf(initial)

        fun g(value: Float) {
            state.floatValue = value
        }
    }

    val a_5 = ScaleFactor(1f)
}
