/*
 * Bundles fourteen small callbacks, for locale lookup, haptic toggles, payment and order refresh,
 * navigation popping and serialization descriptors, into one zero-argument function object. The
 * integer kind picks the branch, and the two untyped slots carry the values that branch needs.
 * Callers hand it wherever a () -> Any? is expected; ProvideLocale, for example, passes kind 0 to
 * LocalizedContext. Branches change state owned elsewhere: Compose states, snapshot lists, view
 * models and the navigator back stack. Kinds 1 to 10 return Unit, and the rest return a value.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import app.billing.PaymentIdle
import app.billing.PaymentViewModel
import app.prefs.LocaleHolder
import app.options.OptionItem
import app.orders.OrdersViewModel
import app.preferences.PreferenceToggle
import app.ui.screen.Screen
import app.ui.screen.ScreenModels
import app.util.AppLogger
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.Json
import jsonsupport.JsonNamesMapKt
import androidx.navigation.compose.DialogNavigator
import androidx.navigation.NavigatorState

// Several small callbacks in one class; [kind] selects which one runs.
class DispatchAction(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : () -> Any? {

    // saveState is accepted but not used by the pop callback.
    constructor(navigatorState: NavigatorState, popUpTo: h3.j, saveState: Boolean) : this(9, navigatorState, popUpTo)

    /**
     * Every branch casts first and second unchecked, so a mismatched kind and argument pair fails
     * with ClassCastException only when invoked, not when constructed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? =
        when (kind) {
            0 -> {
                // A null holder, or a holder whose currentLocale value is null, falls through to
                // second, the fixed Locale the caller supplied.
                val holder = first as LocaleHolder?
                holder?.currentLocale?.value ?: second as Locale
            }
            1 -> {
                (first as HapticFeedback).performHapticFeedback(HapticFeedbackType.LongPress)
                val toggled = second as MutableState<Boolean>
                toggled.value = !toggled.value
                Unit
            }
            2 -> {
                ((first as L.q).b as () -> Any?).invoke()
                (second as ScreenModels).dashboardViewModel.uiState.update { it.copy() }
                Unit
            }
            3 -> {
                val models = first as ScreenModels
                models.paymentViewModel.reset()
                models.ordersViewModel.refresh()
                val screens = second as SnapshotStateList<Screen>
                // Orders is pushed only when it is not already on top, so [Home, Orders] stays
                // unchanged and repeated calls never stack two Orders at the end.
                if (screens.lastOrNull() != Screen.Orders) {
                    screens.add(Screen.Orders)
                }
                Unit
            }
            4 -> {
                val viewModel = first as PaymentViewModel
                AppLogger.log(
                    "SLTE-Purchase",
                    "onPaymentReturn: \u4ece\u6d4f\u89c8\u5668\u8fd4\u56de\uff0c\u505c\u6b62\u8f6e\u8be2",
                )
                // Polling stops in this order: any running job is cancelled and tradeNo cleared,
                // the state returns to PaymentIdle, then orders refresh.
                val poller = viewModel.poller
                poller.job?.cancel()
                poller.tradeNo = null
                viewModel.paymentState.value = PaymentIdle
                (second as OrdersViewModel).refresh()
                Unit
            }
            5 -> {
                (first as HapticFeedback).performHapticFeedback(HapticFeedbackType.LongPress)
                (second as PreferenceToggle).setChecked(true)
                Unit
            }
            6 -> {
                // Text that is not a Double, such as "" or "1,5", gives null and the callback is
                // skipped; "3.5" passes 3.5.
                val number = (first as MutableState<String>).value.toDoubleOrNull()
                if (number != null) {
                    (second as (Double) -> Any?).invoke(number)
                }
                Unit
            }
            7 -> {
                (first as (Int?) -> Any?).invoke((second as OptionItem).value)
                Unit
            }
            8 -> {
                (second as MutableState<Boolean>).value = false
                (first as () -> Any?).invoke()
                Unit
            }
            9 -> {
                val navigatorState = first as NavigatorState
                val popUpTo = second as h3.j
                // Under the lock in navigatorState.a, keeps only the entries before the first one
                // equal to popUpTo: [A, B, C] popped to B leaves [A], and an absent popUpTo leaves
                // the stack unchanged.
                synchronized(navigatorState.a) {
                    val backStack = navigatorState.b
                    backStack.value = backStack.value.takeWhile { it != popUpTo }
                }
                Unit
            }
            10 -> {
                (first as DialogNavigator).e(second as h3.j, false)
                Unit
            }
            11 -> JsonNamesMapKt.a(first as SerialDescriptor, second as Json)
            12 -> J3.g_2.x(Pair(first as E3.f_2, second as kotlin.jvm.internal.ClassReference))
            else -> {
                val serializer = first as z9.v_2<*>
                var descriptor: z9.Z_2? = serializer.b
                // When b is null, builds a descriptor from second and the size of a, then adds
                // each entry's name in order with false.
                if (descriptor == null) {
                    val values = serializer.a
                    val created = z9.u_2(second as String, values.size)
                    for (value in values) {
                        created.k(value.name, false)
                    }
                    descriptor = created
                }
                descriptor
            }
        }
}
