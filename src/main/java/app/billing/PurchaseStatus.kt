package app.billing

/** Where a payment outside the checkout stands. */
sealed interface PurchaseStatus

typealias PurchaseState = PurchaseStatus

/** No payment is under way. */
data object PaymentIdle : PurchaseStatus

/** A payment that goes on in the browser. */
sealed interface PurchaseLink : PurchaseStatus

/** The payment page at [url] is open; the order is polled until it completes. */
data class PurchaseLinkImpl(val url: String) : PurchaseLink
