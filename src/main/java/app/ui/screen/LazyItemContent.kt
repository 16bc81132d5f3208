/*
 * Renders one row of a lazy list that holds either orders or selectable options, chosen by a case
 * index fixed at construction. The list, view model and state are untyped and cast for each case.
 * Case 0 treats the state as an order-selection callback, and any other index treats it as a
 * mutable options state. A wrong element or state type for the case throws a ClassCastException at
 * composition.
 */
package app.ui.screen

import app.ui.components.AppWidgets
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModel
import app.data.Order
import app.ui.list.SelectableItem
import app.ui.options.Option
import app.ui.options.OptionIcon
import app.ui.options.OptionsState
import app.ui.options.OptionsViewModel

class LazyItemContent(
    private val items: ArrayList<*>,
    private val viewModel: ViewModel,
    private val state: Any,
    private val caseIndex: Int
) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Content(item: LazyItemScope, index: Int) {
        when (caseIndex) {
            0 -> {
                val order = items[index] as Order
                val ordersViewModel = viewModel as OrdersViewModel
                // Remembered lambdas keep one instance across recompositions while their keys stay
                // equal, so the card receives the same callbacks until the view model or order
                // changes.
                val onAction = remember(ordersViewModel, order) { { ordersViewModel.onOrderAction(order) } }
                val onSelect = state as (Order) -> Unit
                val onClick = remember(onSelect, order) { { onSelect(order) } }
                AppWidgets.orderCard(order, onAction, onClick)
            }
            else -> {
                val option = items[index] as Option
                val optionsState = state as MutableState<OptionsState>
                // Selection compares ids, so two options with equal ids both show as selected.
                val selected = optionsState.value.selectedId == option.id
                // An option is locked only when the state is restricted and its label is missing
                // from the allowed labels; e.g. restricted with allowed {A} locks B but leaves A
                // open.
                val locked = optionsState.value.restricted && !optionsState.value.allowedLabels.contains(option.label)
                val optionsViewModel = viewModel as OptionsViewModel
                val onClick = remember(optionsViewModel, option) { { optionsViewModel.select(option) } }
                SelectableItem(
                    title = option.label,
                    icon = { OptionIcon(option) },
                    subtitle = option.description,
                    selected = selected,
                    locked = locked,
                    onClick = onClick
                )
            }
        }
    }
}
