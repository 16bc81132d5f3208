package com.cyravex.app.data.remote.adapter.xiaov2b

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/** user/comm/config: withdrawing is closed when [withdrawClose] is 1. */
@Serializable
internal data class XiaoV2bUserCommConfigData(
    @SerialName("withdraw_close") val withdrawClose: JsonElement? = null,
    @SerialName("withdraw_methods") val withdrawMethods: List<String>? = null,
)
