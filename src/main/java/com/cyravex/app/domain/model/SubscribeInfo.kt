package com.cyravex.app.domain.model

/**
 * The subscription as the panel reports it. Byte counts are bytes; [expiredAt] is seconds since the
 * epoch, null for a plan that never expires. The no-argument form is the empty subscription.
 */
data class SubscribeInfo(
    val id: Int = 0,
    val planName: String = "",
    val expiredAt: Long? = null,
    val transferEnable: Long = 0L,
    val transferUsed: Long = 0L,
    val upload: Long = 0L,
    val planId: Int? = null,
    val subscribeUrl: String? = null,
    val resetDay: Int? = null,
    val nodeCount: Int = 0,
)
