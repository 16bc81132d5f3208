package com.cyravex.app.domain.info

/** The invite page's data: the user's codes and the statistics. */
data class InviteInfo(
    val items: List<ListItem>,
    val stat: StickerInfo,
)
