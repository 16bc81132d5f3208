package app.model

/**
 * One order as the orders list shows it: [name] the plan's name, [amount] the total in cents,
 * [expiresAt] the date the card shows (when the order was placed, in seconds), [code] and [id] its
 * trade number.
 */
data class OrderDetails(
    val id: String,
    val name: String,
    val status: Int,
    val amount: Int,
    val expiresAt: Long,
    val code: String,
)
