package app.billing

/** What loading an order for payment found. */
sealed interface PaymentState

/** The order could not be loaded; [messageResId] says why. */
data class ErrorState(val messageResId: Int) : PaymentState

/** Orders that can no longer be paid. */
enum class OrderEnded : PaymentState {
    ORDER_CLOSED,
    ORDER_CANCELLED,
}
