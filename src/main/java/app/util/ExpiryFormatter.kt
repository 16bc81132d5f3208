package app.util

import app.auth.ConnectionInfo
import java.util.concurrent.TimeUnit

/** Reads a subscription's expiry (seconds since the epoch; 0 or less: it never expires). */
class ExpiryFormatter {
    /** Whole days left until [expiredAt], counting a started day; 0 once passed; null when it never expires. */
    fun daysUntil(expiredAt: Long): Int? {
        if (expiredAt <= 0L) return null
        val left = expiredAt - System.currentTimeMillis() / 1000L
        if (left <= 0L) return 0
        return ((left + DAY - 1) / DAY).toInt()
    }

    /** True while the subscription is in force: a plan that never expires or expires later. */
    fun isValid(info: ConnectionInfo?): Boolean {
        if (info == null || info.planName.isBlank()) return false
        val expiry = info.expiry ?: return true
        return expiry <= 0L || expiry > System.currentTimeMillis() / 1000L
    }

    private companion object {
        val DAY = TimeUnit.DAYS.toSeconds(1)
    }
}
