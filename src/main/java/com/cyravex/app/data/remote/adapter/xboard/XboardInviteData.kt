/*
 * The invite answer: the codes list and the stat numbers, each empty when the panel leaves it out.
 */
package com.cyravex.app.data.remote.adapter.xboard

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class XboardInviteData(
    @SerialName("codes") val codesList: List<XboardInviteCodeData> = emptyList(),
    @SerialName("stat") val statList: List<Int> = emptyList(),
)
