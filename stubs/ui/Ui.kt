// Compose UI's Modifier and Alignment under the names the files import (package ui):
// Alignments (the Alignment constants; boxAlignment / columnAlignment = the Box / Column defaults),
// Materializer / ModifierMaterializer / ComposedModifiers (materialize = materializeModifier),
// EmptyModifier / ModifierBase / BaseModifier (= Modifier.Companion), Modifier / UiModifier (= Modifier).
package ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.materializeModifier

typealias Modifier = androidx.compose.ui.Modifier
typealias UiModifier = androidx.compose.ui.Modifier
typealias EmptyModifier = androidx.compose.ui.Modifier.Companion
typealias ModifierBase = androidx.compose.ui.Modifier.Companion
typealias BaseModifier = androidx.compose.ui.Modifier.Companion

object Alignments {
    @JvmStatic val center: Alignment get() = Alignment.Center
    @JvmStatic val centerVertically: Alignment.Vertical get() = Alignment.CenterVertically
    @JvmStatic val centerHorizontally: Alignment.Horizontal get() = Alignment.CenterHorizontally
    @JvmStatic val start: Alignment.Horizontal get() = Alignment.Start
    @JvmStatic val boxAlignment: Alignment get() = Alignment.TopStart
    @JvmStatic val columnAlignment: Alignment.Horizontal get() = Alignment.Start
}

object Materializer { @JvmStatic fun materialize(composer: Composer, modifier: androidx.compose.ui.Modifier) = materializeModifier(modifier) }
object ModifierMaterializer { @JvmStatic fun materialize(composer: Composer, modifier: androidx.compose.ui.Modifier) = materializeModifier(modifier) }
object ComposedModifiers { @JvmStatic fun materialize(composer: Composer, modifier: androidx.compose.ui.Modifier) = materializeModifier(modifier) }
