package app.billing

/** How creating an order ended; [tradeNo] is the new order's, null when none was created. */
sealed interface CreateOrderOutcome {
    val tradeNo: String?
        get() = null
}

/** The panel refused the order; [messageResId] says why. */
data class OrderRefused(val messageResId: Int) : CreateOrderOutcome

/** The panel could not be reached; [code] is the message to show. */
data class OrderUnreachable(val code: Int) : CreateOrderOutcome
