/*
 * Create-order outcome carrying the trade number, which is all toString prints.
 */
package app.billing

data class OrderCreated(
    override val tradeNo: String
) : CreateOrderOutcome {

    override fun toString(): String = "Created(tradeNo=$tradeNo)"
}
