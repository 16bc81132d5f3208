// Compose animation as the app's code names them (package v): B_2.a / b = fadeIn / fadeOut in
// compiled form, g_2 = AnimatedContentScope, u_2 = ContentTransform.
package v

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FiniteAnimationSpec

typealias g_2 = androidx.compose.animation.AnimatedContentScope
typealias u_2 = androidx.compose.animation.ContentTransform

object B_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun a(animationSpec: FiniteAnimationSpec<*>?, mask: Int): EnterTransition = androidx.compose.animation.fadeIn(animationSpec as FiniteAnimationSpec<Float>?)
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun b(animationSpec: FiniteAnimationSpec<*>?, mask: Int): ExitTransition = androidx.compose.animation.fadeOut(animationSpec as FiniteAnimationSpec<Float>?)
}
