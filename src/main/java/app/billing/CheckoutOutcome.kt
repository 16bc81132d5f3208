package app.billing

/** How a checkout ended, for the order [tradeNo]. */
sealed interface CheckoutOutcome {
    val tradeNo: String
}

/** The order is paid (from the balance). */
data class PassportApi(override val tradeNo: String) : CheckoutOutcome

/** The order is to be paid on the page at [url]. */
data class CancelOrderRequest(override val tradeNo: String, val url: String) : CheckoutOutcome

/** The order is not paid; [messageResId] says why. */
data class ChangePasswordRequest(override val tradeNo: String, val messageResId: Int) : CheckoutOutcome

/** What the panel's checkout answer asks of the app. */
enum class CheckoutRegistrationStatus {
    SUCCESS,
    REDIRECT,
    RETRY,
}
