/*
 * Names the domain's invite, list and sticker info types in package model.
 */
package model

typealias InviteInfo = com.cyravex.app.domain.info.InviteInfo
typealias ListItem = com.cyravex.app.domain.info.ListItem
typealias StickerInfo = com.cyravex.app.domain.info.StickerInfo
