// Compose animation as the app's code names them, in package animation, in compiled form (a default mask
// marks the parameters not given): Transitions (fadeIn / fadeOut / slideIn / slideOut), Specs.tween,
// Easings.STANDARD, FloatAnimations.animateTo (= animateFloatAsState).
package animation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

object Transitions {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun slideIn(initialOffset: Any, animationSpec: FiniteAnimationSpec<*>?): EnterTransition =
        androidx.compose.animation.slideIn(animationSpec as FiniteAnimationSpec<IntOffset>?, initialOffset as (IntSize) -> IntOffset)
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun slideOut(targetOffset: Any, animationSpec: FiniteAnimationSpec<*>?): ExitTransition =
        androidx.compose.animation.slideOut(animationSpec as FiniteAnimationSpec<IntOffset>?, targetOffset as (IntSize) -> IntOffset)
    /**
     * The mask is not read, so an omitted spec is passed on as null rather than replaced by the
     * library's default spring.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun fadeIn(animationSpec: FiniteAnimationSpec<*>?, mask: Int): EnterTransition =
        androidx.compose.animation.fadeIn(animationSpec as FiniteAnimationSpec<Float>?)
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun fadeOut(animationSpec: FiniteAnimationSpec<*>?, mask: Int): ExitTransition =
        androidx.compose.animation.fadeOut(animationSpec as FiniteAnimationSpec<Float>?)
}

object Specs {
    @JvmStatic fun <T> tween(durationMillis: Int, delayMillis: Int, easing: Easing?, mask: Int): FiniteAnimationSpec<T> =
        androidx.compose.animation.core.tween(if (mask and 1 != 0) 300 else durationMillis, if (mask and 2 != 0) 0 else delayMillis, easing ?: FastOutSlowInEasing)
}

object Easings {
    @JvmField val STANDARD: Easing = FastOutSlowInEasing
}

/**
 * composer, changed and mask go unused, whereas the library fills an omitted spec with spring().
 */
object FloatAnimations {
    /** animateFloatAsState(targetValue, animationSpec) in compiled form (composer, changed, default mask). */
    @JvmStatic fun animateTo(targetValue: Float, animationSpec: AnimationSpec<Float>?, composer: androidx.compose.runtime.Composer, changed: Int, mask: Int) =
        androidx.compose.animation.core.animateFloatAsState(targetValue, animationSpec)
}
