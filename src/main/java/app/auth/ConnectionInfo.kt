package app.auth

import kotlinx.serialization.Serializable

/**
 * The subscription as the app shows and caches it: bytes [used] of [total], [expiry] in seconds
 * (null: never), the days to the next traffic reset, and the subscription URL.
 */
@Serializable
data class ConnectionInfo(
    val planName: String,
    val expiry: Long?,
    val used: Long,
    val total: Long,
    val resetDay: Int?,
    val nodeCount: Int,
    val subscribeUrl: String?,
) {
    /** A plan that has not expired. */
    val isActive: Boolean
        get() = planName.isNotBlank() && (expiry == null || expiry * 1000L > System.currentTimeMillis())
}
