/*
 * A read-only profile snapshot holding the subscription, loading flag, account strings, plan, byte
 * usage, validity and expiry; as a data class it gets equals and copy.
 */
package app.profile

import app.domain.model.SubscribeInfo

data class ProfileData(
    val subscribeInfo: SubscribeInfo?,
    val isLoading: Boolean,
    val email: String,
    val balance: String,
    val planName: String?,
    val usedBytes: Long,
    val totalBytes: Long,
    val hasPlan: Boolean,
    val isValid: Boolean,
    val expiredAt: Long,
    val daysUntilExpired: Int?,
)
