package com.cyravex.app.domain.model

/**
 * An order. Amounts are in cents; times are seconds since the epoch. [status]: 0 pending,
 * 1 processing, 2 cancelled, 3 completed, 4 discounted.
 */
data class Order(
    val tradeNo: String,
    val planId: Int,
    val planName: String,
    val period: String,
    val type: Int,
    val status: Int,
    val totalAmount: Int,
    val discountAmount: Int,
    val balanceAmount: Int,
    val handlingAmount: Int,
    val surplusAmount: Int,
    val createdAt: Long,
    val paidAt: Long?,
)
