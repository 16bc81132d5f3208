package com.cyravex.app.domain.info

/** A notice from the panel; [content] is HTML, [createdAt] seconds since the epoch. */
data class NoticeInfo(
    val id: Int,
    val title: String,
    val content: String,
    val imgUrl: String?,
    val tags: List<String>,
    val createdAt: Long,
)
