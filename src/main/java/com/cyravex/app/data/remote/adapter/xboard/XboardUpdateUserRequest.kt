package com.cyravex.app.data.remote.adapter.xboard

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One switch per request; the one left null is not sent. */
@Serializable
data class XboardUpdateUserRequest(
    @SerialName("remind_traffic") val remindTraffic: Int? = null,
    @SerialName("remind_expire") val remindExpire: Int? = null,
)
