package app.billing.model

import com.cyravex.app.domain.model.Order

/**
 * An order as the checkout shows it, in cents: [price] is what is due, [originalPrice] the plan's
 * price before the coupon ([minAmount]) and the deductions from the balance and the old plan's
 * remaining value ([maxAmount]); [fee] is the payment method's handling fee. [couponId] is null:
 * the panel's order carries no coupon id through the domain model.
 */
data class OrderDetail(
    val tradeNo: String,
    val statusCode: Int,
    val title: String,
    val price: Int,
    val originalPrice: Int,
    val fee: Int,
    val minAmount: Int,
    val maxAmount: Int,
    val couponId: Int?,
) {
    constructor(order: Order) : this(
        tradeNo = order.tradeNo,
        statusCode = order.status,
        title = order.planName,
        price = order.totalAmount,
        originalPrice = order.totalAmount + order.discountAmount + order.balanceAmount + order.surplusAmount,
        fee = order.handlingAmount,
        minAmount = order.discountAmount,
        maxAmount = order.balanceAmount + order.surplusAmount,
        couponId = null,
    )
}
