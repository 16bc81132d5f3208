package com.cyravex.app.domain.model

/**
 * A way to pay an order; [id] is what checkout takes as its method. Fees are as the panel gives them:
 * [handlingFeeFixed] in cents, [handlingFeePercent] in percent.
 */
data class PaymentMethod(
    val id: Int,
    val name: String,
    val payment: String,
    val icon: String?,
    val handlingFeeFixed: Int?,
    val handlingFeePercent: Double?,
)
