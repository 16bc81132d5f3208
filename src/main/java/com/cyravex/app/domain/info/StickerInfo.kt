package com.cyravex.app.domain.info

/** The invite statistics, in the order the panel lists them; amounts in cents. */
data class StickerInfo(
    val pendingCommission: Int,
    val confirmedCommission: Int,
    val commissionRate: Int,
    val availableCommission: Int,
    val totalInviteCount: Int,
)
