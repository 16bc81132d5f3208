package wallet

/** The invite statistics as the referral card reads them, and one commission record as a wallet event. */
typealias ReferralInfo = com.cyravex.app.domain.info.StickerInfo
typealias WalletEvent = com.cyravex.app.domain.info.CommissionRecord
