// Compose UI's Modifier and Alignment as the app's code names them (package i0): q = Modifier,
// n_2 = Modifier.Companion (n_2.b), c_2 = Alignment.Companion (a..o), g_2 = Alignment.Horizontal,
// h_2 = Alignment.Vertical, a_2 = ComposedModifierKt (c = materializeModifier, a = composed).
package i0

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.materializeModifier

typealias q = Modifier
typealias n_2 = Modifier.Companion
typealias c_2 = Alignment.Companion
typealias g_2 = Alignment.Horizontal
typealias h_2 = Alignment.Vertical

object a_2 {
    @JvmStatic fun c(composer: Composer, modifier: Modifier): Modifier = materializeModifier(modifier)
    @JvmStatic fun a(modifier: Modifier, factory: Modifier.() -> Modifier): Modifier = modifier.composed(factory)
}
