/*
 * Builds the payment state for one trade number from two repository calls: payment methods first,
 * then the order ticket.
 */
package app.billing

import app.auth.PlanRepository
import app.billing.model.OrderStatus
import app.errors.toErrorCode

class PaymentStateLoader(
    private val orderRepository: PlanRepository
) {

    suspend fun loadState(tradeNo: String): PaymentState {
        // A failed methods fetch is not an error. It yields an empty list, and the order can still
        // be ReadyState.
        val methods = orderRepository.fetchPaymentMethods().getOrNull() ?: emptyList()
        val detailResult = orderRepository.fetchTicket(tradeNo)
        val detail = detailResult.getOrNull()
            ?: return ErrorState(detailResult.exceptionOrNull().toErrorCode())
        // Only CLOSED and CANCELLED end the order. Every other fromCode value counts as ready.
        return when (OrderStatus.fromCode(detail.statusCode)) {
            OrderStatus.CLOSED -> OrderEnded.ORDER_CLOSED
            OrderStatus.CANCELLED -> OrderEnded.ORDER_CANCELLED
            else -> ReadyState(
                detail = detail,
                methods = methods
            )
        }
    }
}
