package com.cyravex.app.data.remote.adapter.xboard

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** user/info: [balanceValue] in cents, [transferEnableValue] in bytes, times in seconds. */
@Serializable
data class XboardUserInfoData(
    @SerialName("email") val emailValue: String = "",
    @SerialName("balance") val balanceValue: Int = 0,
    @SerialName("plan_id") val planIdValue: Int? = null,
    @SerialName("expired_at") val expiredAtValue: Long? = null,
    @SerialName("transfer_enable") val transferEnableValue: Long = 0L,
    @Serializable(with = FlagSerializer::class)
    @SerialName("remind_expire") val remindExpireValue: Boolean = false,
    @Serializable(with = FlagSerializer::class)
    @SerialName("remind_traffic") val remindTrafficValue: Boolean = false,
)
