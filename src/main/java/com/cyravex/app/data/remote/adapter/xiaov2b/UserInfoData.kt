package com.cyravex.app.data.remote.adapter.xiaov2b

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/** user/info. The reminder switches arrive as numbers, numeric strings or booleans. */
@Serializable
internal data class UserInfoData(
    @SerialName("email") val email: String = "",
    @SerialName("balance") val balance: Int = 0,
    @SerialName("plan_id") val planId: Int? = null,
    @SerialName("expired_at") val expiredAt: Long? = null,
    @SerialName("transfer_enable") val transferEnable: Long = 0L,
    @SerialName("remind_expire") val remindExpire: JsonElement? = null,
    @SerialName("remind_traffic") val remindTraffic: JsonElement? = null,
)
