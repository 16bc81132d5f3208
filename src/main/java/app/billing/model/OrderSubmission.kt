package app.billing.model

/** An order the checkout continues with, by its trade number. */
data class OrderSubmission(val tradeNo: String)
