/*
 * Read-only extension properties on ProfileData, each returning one stored field unchanged, so
 * callers keep their own names.
 */
package app.dashboard

import app.profile.ProfileData

// ProfileData's fields under the names ContentLambda's subscription card reads.
internal val ProfileData.expiresAt: Long get() = expiredAt
internal val ProfileData.remainingDays: Int? get() = daysUntilExpired
internal val ProfileData.usedCount: Long get() = usedBytes
internal val ProfileData.limitCount: Long get() = totalBytes
/**
 * Reports the plan's validity flag, nothing about renewal.
 */
internal val ProfileData.isRenewing: Boolean get() = isValid
internal val ProfileData.isSubscribed: Boolean get() = hasPlan
