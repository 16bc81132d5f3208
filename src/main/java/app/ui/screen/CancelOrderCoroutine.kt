/*
 * Cancels one order through the owner's repository and sets a success or failure toast on the
 * owner's shared state; only a successful cancel then refreshes the owner.
 */
package app.ui.screen

import kotlinx.coroutines.flow.update
import com.cyravex.app.R

class CancelOrderCoroutine(
    private val owner: OrdersViewModel,
    private val orderCode: String
) {
    suspend fun invokeSuspend() {
        owner.repository.cancelOrder(orderCode).fold(
            onSuccess = {
                owner.state.update { it.copy(toastRes = R.string.order_cancelled) }
                owner.refresh()
            },
            onFailure = {
                owner.state.update { it.copy(toastRes = R.string.order_cancel_failed) }
            }
        )
    }
}
