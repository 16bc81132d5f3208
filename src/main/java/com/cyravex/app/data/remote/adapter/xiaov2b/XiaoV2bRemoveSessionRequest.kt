/*
 * Body that names one session, by its id, for removal.
 */
package com.cyravex.app.data.remote.adapter.xiaov2b

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class XiaoV2bRemoveSessionRequest(
    @SerialName("session_id") val sessionId: String,
)
