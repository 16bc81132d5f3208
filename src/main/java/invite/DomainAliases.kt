/*
 * Invite-package names for the domain's commission, invite, list-item and sticker types.
 */
package invite

typealias CommissionRecord = com.cyravex.app.domain.info.CommissionRecord
typealias InviteInfo = com.cyravex.app.domain.info.InviteInfo
typealias ListItem = com.cyravex.app.domain.info.ListItem
typealias StickerInfo = com.cyravex.app.domain.info.StickerInfo
