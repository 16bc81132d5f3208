/*
 * Loads an order by trade number and turns it into the PriceDetails shown for payment, or posts an
 * error message instead.
 */
package app.billing

import app.billing.model.OrderSubmission
import com.cyravex.app.R

class LoadPriceDetailsTask(
    private val viewModel: PaymentViewModel,
    private val request: OrderSubmission
) {

    suspend operator fun invoke() {
        val currentState = viewModel.stateLoader.loadState(request.tradeNo)
        // Closed and cancelled orders get fixed messages. ReadyState yields null, which is the
        // only way past the early return below.
        val errorResId = when (currentState) {
            is ErrorState -> currentState.messageResId
            OrderEnded.ORDER_CLOSED -> R.string.payment_message_order_closed
            OrderEnded.ORDER_CANCELLED -> R.string.payment_message_order_cancelled
            is ReadyState -> null
        }
        if (errorResId != null) {
            viewModel.message.value = errorResId
            return
        }
        if (currentState is ReadyState) {
            val detail = currentState.detail
            // A missing coupon id becomes 0. The first payment method is preselected, or null when
            // the method list is empty.
            viewModel.checkoutState.value = PriceDetails(
                request.tradeNo,
                detail.title,
                detail.price,
                detail.originalPrice,
                detail.fee,
                detail.minAmount,
                detail.maxAmount,
                detail.couponId ?: 0,
                currentState.methods,
                currentState.methods.firstOrNull()?.id,
                false
            )
        }
    }
}
