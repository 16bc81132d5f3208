package app.billing

import app.billing.model.PaymentMethod
import model.PlanInfo

/** A step of the checkout: choosing the plan's terms, then paying the created order. */
sealed interface CheckoutStep

/**
 * The terms of [plan] before its order exists: the [period] (the panel's price key), the coupon
 * [promoCode] and its [discount] in cents, applied or still being checked.
 */
data class CheckoutState(
    val plan: PlanInfo,
    val period: String,
    val promoCode: String = "",
    val discount: Int = 0,
    val promoApplied: Boolean = false,
    val promoLoading: Boolean = false,
) : CheckoutStep {
    /** The period's price in cents. */
    fun planPrice(): Int = plan.prices[period] ?: 0

    /** What the order comes to after the coupon, never below zero. */
    val total: Int
        get() = (planPrice() - discount).coerceAtLeast(0)
}

/**
 * The created order [tradeNo] to pay, with the amounts of its detail (see
 * [app.billing.model.OrderDetail]), the payment [methods], the chosen [selectedMethodId], and
 * [paying] while its checkout runs.
 */
data class PriceDetails(
    val tradeNo: String,
    val title: String,
    val price: Int,
    val originalPrice: Int,
    val fee: Int,
    val discount: Int,
    val deduction: Int,
    val couponId: Int,
    val methods: List<PaymentMethod>,
    val selectedMethodId: Int?,
    val paying: Boolean,
) : CheckoutStep
