package com.cyravex.app.domain.info

/** One invite code: [pv] its visits, [status] 1 when used, [createdAt] seconds since the epoch. */
data class ListItem(
    val id: Int,
    val code: String,
    val pv: Int,
    val status: Int,
    val createdAt: Long,
)
