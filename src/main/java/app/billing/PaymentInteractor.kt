/*
 * Wraps the repository's order calls and folds each Result into an outcome type for checkout
 * status, coupon discount or order creation. Success and failure both become outcomes. Each
 * failure branch maps the error to a message resource id. The checkout failure log passes the
 * error message through Logger.sanitize.
 */
package app.billing

import app.auth.PlanRepository
import app.errors.isNetworkFailure
import app.errors.toErrorCode
import app.log.Logger
import com.cyravex.app.R
import com.cyravex.app.data.remote.ApiException

class PaymentInteractor(
    private val orderRepository: PlanRepository
) {

    suspend fun checkout(tradeNo: String, methodId: Int): CheckoutOutcome {
        Logger.d("SLTE-Purchase", "confirmPayment: tradeNo=$tradeNo method=$methodId")
        // The server type is first reduced to a status, and the status then picks the outcome.
        // Type 1 with no redirect URL, type 2 with paid false, and type 7 all become RETRY, which
        // yields ChangePasswordRequest with the pay-now message. Type -1 is SUCCESS whatever paid
        // says.
        return orderRepository.fetchDetail(tradeNo, methodId).fold(
            onSuccess = { result ->
                val redirect = result.redirectUrl
                Logger.d(
                    "SLTE-Purchase",
                    "checkout result: tradeNo=$tradeNo type=${result.type} hasRedirect=${redirect != null}"
                )
                when (
                    when (result.type) {
                        -1 -> CheckoutRegistrationStatus.SUCCESS
                        1 -> redirect?.let {
                            CheckoutRegistrationStatus.REDIRECT
                        } ?: CheckoutRegistrationStatus.RETRY

                        2 -> {
                            if (result.paid) {
                                CheckoutRegistrationStatus.SUCCESS
                            } else {
                                CheckoutRegistrationStatus.RETRY
                            }
                        }

                        else -> CheckoutRegistrationStatus.RETRY
                    }
                ) {
                    // SUCCESS returns PassportApi with only the trade number. No paid flag or URL
                    // is passed on.
                    CheckoutRegistrationStatus.SUCCESS -> {
                        Logger.i("SLTE-Purchase", "余额支付成功: tradeNo=$tradeNo")
                        PassportApi(tradeNo)
                    }

                    CheckoutRegistrationStatus.REDIRECT -> redirect?.let {
                        CancelOrderRequest(
                            tradeNo = tradeNo,
                            url = it
                        )
                    } ?: ChangePasswordRequest(
                        tradeNo = tradeNo,
                        messageResId = R.string.payment_message_order_pay_now
                    )

                    CheckoutRegistrationStatus.RETRY -> {
                        ChangePasswordRequest(
                            tradeNo = tradeNo,
                            messageResId = R.string.payment_message_order_pay_now
                        )
                    }
                }
            },
            onFailure = { error ->
                Logger.e(
                    "SLTE-Purchase",
                    "checkoutOrder failed: ${Logger.sanitize(error.message ?: "Unknown")}"
                )
                ChangePasswordRequest(
                    tradeNo = tradeNo,
                    messageResId = (error as? ApiException)?.stringResId
                        ?: R.string.payment_message_order_pay_now
                )
            }
        )
    }

    /**
     * The code is trimmed before it reaches the repository. Amount is used only for type 2
     * coupons.
     */
    suspend fun checkCoupon(code: String, planId: Int, amount: Int): CouponOutcome {
        return orderRepository.checkCoupon(
            code = code.trim(),
            planId = planId
        ).fold(
            onSuccess = { coupon ->
                val discount = when (coupon.type) {
                    // Type 2 is a percentage of amount using integer division, so amount 1999 with
                    // value 15 gives 299. Any other type is a flat value. The clamp turns a
                    // negative result into 0.
                    2 -> amount * coupon.value / 100
                    else -> coupon.value
                }.coerceAtLeast(0)
                Logger.d(
                    "SLTE-Purchase",
                    "checkCoupon: type=${coupon.type} value=${coupon.value} price=$amount discount=$discount"
                )
                CouponAccepted(discount)
            },
            onFailure = { error ->
                CouponRejected(error.toErrorCode())
            }
        )
    }

    suspend fun createOrder(
        planId: Int,
        period: String,
        couponCode: String
    ): CreateOrderOutcome {
        return orderRepository.createOrder(
            planId = planId,
            period = period,
            couponCode = couponCode
        ).fold(
            onSuccess = { order ->
                OrderCreated(order.tradeNo)
            },
            onFailure = { error ->
                val errorCode = error.toErrorCode()
                val message = error.message.orEmpty()
                if (isNetworkFailure(message)) {
                    // Whether the failure counts as a network one is judged from the message text
                    // alone, with a null message passed as empty. Both outcomes carry the same
                    // toErrorCode value.
                    OrderUnreachable(errorCode)
                } else {
                    OrderRefused(
                        messageResId = errorCode
                    )
                }
            }
        )
    }
}
