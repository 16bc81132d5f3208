package app.orders

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.PlanRepository
import app.data.Order
import app.domain.Phase
import app.ui.screen.CancelOrderCoroutine
import app.ui.screen.OrdersData
import errors.toErrorRes
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The user's orders: the list, its reloads, and cancelling a pending order. */
class OrdersViewModel(val repository: PlanRepository) : ViewModel() {
    val state = MutableStateFlow(OrdersData(emptyList(), Phase.loading, false, null, null))
    val uiState: StateFlow<OrdersData> = state.asStateFlow()

    /** A pull to refresh: the list stays while it reloads. */
    fun refresh() = load(Phase.refreshing)

    fun retry() = load(Phase.loading)

    /** Cancels [order]; a toast tells how it went. */
    fun onOrderAction(order: Order) {
        viewModelScope.launch { CancelOrderCoroutine(this@OrdersViewModel, order.code).invokeSuspend() }
    }

    fun clearToast() {
        state.update { it.copy(toastRes = null) }
    }

    /** The orders from an earlier load stay when a reload fails; errorMessageRes tells of it. */
    private fun load(phase: Phase) {
        state.update { it.copy(phase = phase, errorMessageRes = null) }
        viewModelScope.launch {
            repository.fetchOrders().fold(
                onSuccess = { orders ->
                    state.update { it.copy(orders = orders, phase = Phase.ready, isEntering = false) }
                },
                onFailure = { error ->
                    state.update { it.copy(phase = Phase.ready, isEntering = false, errorMessageRes = toErrorRes(error)) }
                },
            )
        }
    }
}
