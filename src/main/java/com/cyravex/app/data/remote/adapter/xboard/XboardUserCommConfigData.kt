package com.cyravex.app.data.remote.adapter.xboard

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** user/comm/config: [withdrawCloseValue] 1 when withdrawing is closed. */
@Serializable
data class XboardUserCommConfigData(
    @SerialName("withdraw_close") val withdrawCloseValue: Int = 0,
    @SerialName("withdraw_methods") val withdrawMethodList: List<String>? = null,
)
