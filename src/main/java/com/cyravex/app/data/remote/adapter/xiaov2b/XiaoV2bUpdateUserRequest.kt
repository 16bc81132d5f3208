package com.cyravex.app.data.remote.adapter.xiaov2b

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One switch per request; the one left null is not sent. */
@Serializable
internal data class XiaoV2bUpdateUserRequest(
    @SerialName("remind_expire") val remindExpire: Int? = null,
    @SerialName("remind_traffic") val remindTraffic: Int? = null,
)
