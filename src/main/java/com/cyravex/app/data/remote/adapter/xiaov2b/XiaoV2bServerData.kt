/*
 * Decodes one entry of the panel's server list. Missing keys fall back to 0 or to empty strings.
 */
package com.cyravex.app.data.remote.adapter.xiaov2b

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class XiaoV2bServerData(
    @SerialName("id") val id: Int = 0,
    @SerialName("type") val type: String = "",
    @SerialName("name") val name: String = "",
)
