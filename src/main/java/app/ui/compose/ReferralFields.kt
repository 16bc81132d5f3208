package app.ui.compose

import wallet.ReferralInfo

// The referral card's figures, read by the place each has in the panel's stat list: invited count,
// total earned, pending, commission rate, available commission. ReferralInfo's constructor names
// (pendingCommission, confirmedCommission, commissionRate, availableCommission, totalInviteCount)
// are those places 0 to 4 in order, so the names do not match what each place holds.
internal val ReferralInfo.referralCount: Int get() = pendingCommission
internal val ReferralInfo.earnedAmount: Int get() = confirmedCommission
internal val ReferralInfo.pendingAmount: Int get() = commissionRate
internal val ReferralInfo.points: Int get() = availableCommission
internal val ReferralInfo.headlineAmount: Int get() = totalInviteCount
