/*
 * Body naming the one session, by its session_id, for the panel to remove.
 */
package com.cyravex.app.data.remote.adapter.xboard

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class XboardRemoveSessionRequest(
    @SerialName("session_id") val sessionId: String,
)
