// Compose animation core's tween under the invented name animationcore.AnimationSpecs (compiled form with a default mask).
package animationcore

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FiniteAnimationSpec

object AnimationSpecs {
    @JvmStatic fun <T> tween(durationMillis: Int, delayMillis: Int, easing: Easing?, mask: Int): FiniteAnimationSpec<T> =
        animation.Specs.tween(durationMillis, delayMillis, easing, mask)
}
