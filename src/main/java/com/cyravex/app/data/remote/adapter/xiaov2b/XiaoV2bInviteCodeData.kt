/*
 * Decodes an invite code record from JSON, where every field falls back to zero or an empty string
 * when absent, and converts it into a list item.
 */
package com.cyravex.app.data.remote.adapter.xiaov2b

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import model.ListItem

/**
 * 邀请码信息
 */
@Serializable
data class XiaoV2bInviteCodeData(
    @SerialName("id")
    val id: Int = 0,
    @SerialName("user_id")
    val userId: Int = 0,
    @SerialName("code")
    val code: String = "",
    @SerialName("status")
    val status: Int = 0,
    @SerialName("pv")
    val pv: Int = 0,
    @SerialName("created_at")
    val createdAt: Long = 0,
    @SerialName("updated_at")
    val updatedAt: Long = 0,
) {
    /**
     * Copies id, code, pv, status and createdAt into ListItem, leaving out userId and updatedAt.
     */
    fun toSummary(): ListItem =
        ListItem(
            id = id,
            code = code,
            pv = pv,
            status = status,
            createdAt = createdAt,
        )
}
