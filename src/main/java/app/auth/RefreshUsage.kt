package app.auth

import java.util.Locale

class RefreshUsage(private val repository: AccountRepository) {

    suspend operator fun invoke(): UsageInfo {
        val session = repository.sessionManager.sessionState.value as? UserSession
            ?: throw IllegalStateException("会话已失效")

        val traffic = repository.authApi.fetchUserInfo()

        // Discard the result if the active session changed while the request was running
        val current = repository.sessionManager.sessionState.value as? UserSession
            ?: throw IllegalStateException("会话已失效")
        if (current.info.authData != session.info.authData) {
            throw IllegalStateException("会话已切换")
        }

        val base = session.info
        // The balance in cents is divided by 100 and kept to two decimals. Locale.US keeps the separator a
        // dot, e.g. 1234 gives "12.34".
        val updated = base.copy(
            planNameOverride = traffic.email,
            balance = String.format(Locale.US,"%.2f", traffic.balance.toDouble() / 100.0),
            expireRemind = traffic.remindExpire,
            trafficRemind = traffic.remindTraffic
        )
        repository.usageInfo = updated
        repository.usageInfoFetchedAt = System.currentTimeMillis()
        // The sessionStore copy is what getUsageInfo falls back to when a later refresh fails.
        repository.sessionStore.save(updated)
        repository.sessionManager.save(updated)

        return updated
    }
}
