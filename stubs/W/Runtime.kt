// The Compose runtime as the app's code names them (package W), pointed at the stand-in's
// classes in androidx.compose.runtime: o_2 = Composer, k.a = Composer.Empty (of type S_2), X_2 =
// MutableState (SnapshotMutableStateImpl, used raw by the files, so of Any?), S0_2 = State, C_2 = derived state, d0_2 = MutableLongState,
// i0_2 = the composition-local map, T0_2 = ProvidableCompositionLocal, A0_2 / D0_2 / c_2 = SlotTable /
// SlotWriter / Applier, and b_2 the merged top-level
// helpers (v = Updater.set, y = updateChangedFlags, f = LaunchedEffect, a = CompositionLocalProvider,
// o = derivedStateOf, r = mutableStateOf).
package W

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.DerivedState
import androidx.compose.runtime.EmptySlot
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.SnapshotMutableStateImpl
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.node.ComposeUiNode

typealias o_2 = Composer
typealias S_2 = EmptySlot
typealias X_2 = SnapshotMutableStateImpl<Any?>
typealias S0_2 = State<*>
typealias C_2<T> = DerivedState<T>
typealias d0_2 = MutableLongState
typealias i0_2 = CompositionLocalMap
typealias T0_2 = ProvidableCompositionLocal<*>
typealias A0_2 = androidx.compose.runtime.SlotTable
typealias D0_2 = androidx.compose.runtime.SlotWriter
typealias c_2 = androidx.compose.runtime.Applier<*>
/** The composition data a host hands to inspection tools (CompositionDataImpl). */
typealias t_2 = androidx.compose.runtime.CompositionDataImpl

object k {
    @JvmField val a: EmptySlot = Composer.Empty
}

object b_2 {
    @JvmStatic fun v(composer: Composer, block: Function2<ComposeUiNode, *, Unit>, value: Any?) = Updater.set(composer, value, block)
    @JvmStatic fun y(flags: Int): Int = updateChangedFlags(flags)
    @JvmStatic fun f(composer: Composer, block: Any, key: Any?) = androidx.compose.runtime.LaunchedEffect(key, block, composer, 0)
    @JvmStatic fun a(value: ProvidedValue<*>, content: (Composer, Int) -> Any?, composer: Composer, changed: Int) =
        androidx.compose.runtime.CompositionLocalProvider(value, content, composer, changed)
    @JvmStatic fun <T> o(calculation: () -> T): DerivedState<T> = DerivedState(calculation)
    @JvmStatic fun <T> r(value: T): MutableState<T> = mutableStateOf(value)
}
