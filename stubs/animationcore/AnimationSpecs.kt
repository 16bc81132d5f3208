// Compose animation core's tween under the name animationcore.AnimationSpecs (compiled form with a
// default mask; its callers pass the spec on untyped, so the element type is left open).
package animationcore

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FiniteAnimationSpec

object AnimationSpecs {
    @JvmStatic fun tween(durationMillis: Int, delayMillis: Int, easing: Easing?, mask: Int): FiniteAnimationSpec<Any?> =
        animation.Specs.tween(durationMillis, delayMillis, easing, mask)
}
