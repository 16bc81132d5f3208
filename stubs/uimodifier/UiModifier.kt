// Compose UI's Modifier and Alignment as the app's code names them, in package uimodifier: UiModifier =
// Modifier, ModifierRoot.EMPTY = Modifier, Alignments.TOP_START, Modifiers.materialize = materializeModifier.
package uimodifier

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier

typealias UiModifier = Modifier
typealias ModifierRoot = Modifier.Companion

object Alignments { @JvmStatic val TOP_START: Alignment get() = Alignment.TopStart }
object Modifiers { @JvmStatic fun materialize(composer: Composer, modifier: Modifier) = materializeModifier(modifier) }
