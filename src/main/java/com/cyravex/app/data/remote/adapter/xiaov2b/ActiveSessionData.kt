package com.cyravex.app.data.remote.adapter.xiaov2b

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One active session, listed under its id. */
@Serializable
internal data class ActiveSessionData(
    @SerialName("ip") val ip: String? = null,
    @SerialName("login_at") val loginAt: Long? = null,
    @SerialName("ua") val ua: String? = null,
)
