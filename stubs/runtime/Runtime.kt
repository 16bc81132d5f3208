// The Compose runtime under the names the files import (package runtime), pointed at the
// stand-in in androidx.compose.runtime: Composer / UiComposer / ComposeContext / Compositor = Composer
// (it carries their member spellings), ComposerKeys.EMPTY / ComposerConstants.empty / Composers.empty /
// Slots.EMPTY / SlotValues.empty = Composer.Empty, ComposerHelper / ChangedFlags = updateChangedFlags,
// NodeUpdater / Updaters / RuntimeOps / RuntimeHelpers = Updater.set and friends, MutableValue /
// ProgressState = MutableState, FloatValue = MutableFloatState.
package runtime

import androidx.compose.runtime.EmptySlot
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.node.ComposeUiNode
import kotlinx.coroutines.flow.StateFlow

typealias Composer = androidx.compose.runtime.Composer
typealias UiComposer = androidx.compose.runtime.Composer
typealias ComposeContext = androidx.compose.runtime.Composer
typealias Compositor = androidx.compose.runtime.Composer
typealias MutableValue = MutableState<Any?>
typealias ProgressState = MutableState<Float>
typealias FloatValue = MutableFloatState

object ComposerKeys { @JvmField val EMPTY: EmptySlot = Composer.Empty }
object ComposerConstants { @JvmField val empty: EmptySlot = Composer.Empty }
object Composers { @JvmField val empty: EmptySlot = Composer.Empty }
object Slots { @JvmField val EMPTY: EmptySlot = Composer.Empty }
object SlotValues { @JvmField val empty: EmptySlot = Composer.Empty }

object ComposerHelper { @JvmStatic fun updateChangedFlags(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags) }
object ChangedFlags { @JvmStatic fun update(flags: Int): Int = updateChangedFlags(flags) }

object NodeUpdater { @JvmStatic fun set(composer: Composer, setter: Function2<ComposeUiNode, *, Unit>, value: Any?) = Updater.set(composer, value, setter) }
object Updaters { @JvmStatic fun set(composer: Composer, setter: Function2<ComposeUiNode, *, Unit>, value: Any?) = Updater.set(composer, value, setter) }

object RuntimeOps {
    @JvmStatic fun applySetter(composer: Composer, setter: Function2<ComposeUiNode, *, Unit>, value: Any?) = Updater.set(composer, value, setter)
    /**
     * The changed flags are fixed at 0 (uncertain), so on each recomposition the runtime compares
     * key with its remembered value instead of taking stability flags from the caller.
     */
    @JvmStatic fun launchEffect(composer: Composer, block: Any, key: Any?) = androidx.compose.runtime.LaunchedEffect(key, block, composer, 0)
    @JvmStatic fun <T> stateOf(value: T): MutableState<T> = mutableStateOf(value)
}

object RuntimeHelpers {
    @JvmStatic fun applyToNode(composer: Composer, setter: Function2<ComposeUiNode, *, Unit>, value: Any?) = Updater.set(composer, value, setter)
    @JvmStatic fun <T> collectState(flow: StateFlow<T>, composer: Composer): State<T> = androidx.compose.runtime.collectAsState(flow, composer)
}
