package app.ui.compose

import wallet.ReferralInfo

/** The referral card's figures: the commission that can be moved now is the headline. */
internal val ReferralInfo.headlineAmount: Int get() = availableCommission
internal val ReferralInfo.referralCount: Int get() = totalInviteCount
internal val ReferralInfo.points: Int get() = commissionRate
internal val ReferralInfo.earnedAmount: Int get() = confirmedCommission
internal val ReferralInfo.pendingAmount: Int get() = pendingCommission
