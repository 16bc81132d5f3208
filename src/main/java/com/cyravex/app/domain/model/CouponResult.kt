package com.cyravex.app.domain.model

/**
 * A valid coupon: [type] 1 takes [value] cents off, type 2 takes [value] percent off.
 */
data class CouponResult(
    val name: String,
    val type: Int,
    val value: Int,
)
