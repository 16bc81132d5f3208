package com.cyravex.app.data.remote.adapter.xiaov2b

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** user/getSubscribe: [upload] and [download] in bytes, [expiredAt] in seconds. */
@Serializable
internal data class XiaoV2bSubscribeData(
    @SerialName("plan") val plan: XiaoV2bPlan? = null,
    @SerialName("plan_id") val planId: Int? = null,
    @SerialName("expired_at") val expiredAt: Long? = null,
    @SerialName("transfer_enable") val transferEnable: Long = 0L,
    @SerialName("u") val upload: Long = 0L,
    @SerialName("d") val download: Long = 0L,
    @SerialName("subscribe_url") val subscribeUrl: String? = null,
    @SerialName("reset_day") val resetDay: Int? = null,
)
