package com.cyravex.app.domain.info

/** One commission entry: [commissionBalance] in cents, [createdAt] seconds since the epoch. */
data class CommissionRecord(
    val id: Int,
    val orderId: Int,
    val tradeNo: String,
    val commissionBalance: Int,
    val createdAt: Long,
)
