/*
 * One invite code from the panel; status accepts true/false or 1/0 through FlagSerializer, and any
 * field left out takes its default.
 */
package com.cyravex.app.data.remote.adapter.xboard

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class XboardInviteCodeData(
    @SerialName("id") val idValue: Int = 0,
    @SerialName("code") val codeValue: String = "",
    @SerialName("pv") val pvValue: Int = 0,
    @Serializable(with = FlagSerializer::class)
    @SerialName("status") val statusValue: Boolean = false,
    @SerialName("created_at") val createdAtValue: Long = 0L,
)
