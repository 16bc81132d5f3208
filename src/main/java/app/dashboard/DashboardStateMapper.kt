package app.dashboard

import app.auth.ConnectionInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/** Writes a subscription into the home page's state. */
object DashboardStateMapper {
    private const val DAY_MS = 86_400_000L

    /**
     * Usage, plan and expiry from [subscription] (left as they are when it is null); the refresh ends
     * and [messageRes] becomes the message shown (null: none).
     */
    fun applyResult(uiState: MutableStateFlow<DashboardData>, subscription: ConnectionInfo?, messageRes: Int?) {
        val now = CurrentTimeMillisFunction()
        uiState.update { data ->
            val base = data.copy(isRefreshing = false, dataLoaded = true, errorMessageRes = messageRes)
            if (subscription == null) return@update base
            // The panel gives the expiry in seconds; none means the plan never expires (0 here).
            val expiredAt = subscription.expiry ?: 0L
            val days = if (expiredAt > 0L) ((expiredAt * 1000L - now + DAY_MS - 1) / DAY_MS).coerceAtLeast(0L).toInt() else 0
            base.copy(
                usedBytes = subscription.used,
                totalBytes = subscription.total,
                isValid = subscription.isActive,
                hasPlan = subscription.planName.isNotBlank(),
                planName = subscription.planName,
                daysUntilExpired = days,
                expiredAt = expiredAt,
            )
        }
    }
}
