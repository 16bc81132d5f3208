/*
 * Decodes one notice from the panel's JSON. Every field has a default, so a notice with missing
 * keys still decodes, and imgUrl and tags stay null when they are absent.
 */
package com.cyravex.app.data.remote.adapter.xiaov2b

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class XiaoV2bNoticeData(
    @SerialName("id") val id: Int = 0,
    @SerialName("title") val title: String = "",
    @SerialName("content") val content: String = "",
    @SerialName("img_url") val imgUrl: String? = null,
    @SerialName("tags") val tags: List<String>? = null,
    @SerialName("created_at") val createdAt: Long = 0L,
)
