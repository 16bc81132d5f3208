package model

/** The invite statistics and the commission records under the names the invite page uses. */
typealias InviteStat = com.cyravex.app.domain.info.StickerInfo

typealias CommissionRecordDto = com.cyravex.app.domain.info.CommissionRecord
