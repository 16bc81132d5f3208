package com.cyravex.app.domain.model

/**
 * The account as user/info reports it: [balance] in cents, the reminder flags as 1 or 0.
 */
data class TrafficResponse(
    val email: String,
    val balance: Int,
    val planId: Int?,
    val expiredAt: Long?,
    val transferEnable: Long,
    val remindExpire: Int,
    val remindTraffic: Int,
)
