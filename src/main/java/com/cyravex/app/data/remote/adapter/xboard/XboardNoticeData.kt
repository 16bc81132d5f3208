/*
 * One panel notice decoded from JSON; each field has a default, so a notice missing any key still
 * decodes.
 */
package com.cyravex.app.data.remote.adapter.xboard

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class XboardNoticeData(
    val id: Int = 0,
    val title: String = "",
    val content: String = "",
    @SerialName("img_url") val imgUrl: String? = null,
    val tags: List<String>? = null,
    @SerialName("created_at") val createdAt: Long = 0L,
)
