/*
 * Decodes invite data and maps it to InviteInfo: each code goes through toSummary, and the first
 * five stat values become a StickerInfo.
 */
package com.cyravex.app.data.remote.adapter.xiaov2b

import kotlinx.serialization.Serializable
import model.InviteInfo
import model.StickerInfo

/**
 * Missing fields decode as empty lists, and any stat values after the fifth are dropped.
 */
@Serializable
internal data class XiaoV2bInviteData(
    val codes: List<InviteCodeData> = emptyList(),
    val stat: List<Int> = emptyList()
) {
    // Stat entries the server leaves out count as 0.
    fun toModel() = InviteInfo(
        codes.map { it.toSummary() },
        StickerInfo(
            stat.getOrElse(0) { 0 },
            stat.getOrElse(1) { 0 },
            stat.getOrElse(2) { 0 },
            stat.getOrElse(3) { 0 },
            stat.getOrElse(4) { 0 }
        )
    )
}
