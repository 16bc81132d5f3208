package com.cyravex.app.data.remote.adapter.xboard

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** user/getSubscribe: [upload] and [transferUsed] (download) in bytes, [expiredAt] in seconds. */
@Serializable
data class XboardSubscribeData(
    val id: Int = 0,
    val plan: XboardPlan? = null,
    @SerialName("plan_id") val planId: Int? = null,
    @SerialName("expired_at") val expiredAt: Long? = null,
    @SerialName("transfer_enable") val transferEnable: Long = 0L,
    @SerialName("d") val transferUsed: Long = 0L,
    @SerialName("u") val upload: Long = 0L,
    @SerialName("subscribe_url") val subscribeUrl: String? = null,
    @SerialName("reset_day") val resetDay: Int? = null,
)
