/*
 * Fetches the subscription from the API and maps it into a ConnectionInfo. It publishes the result
 * to the repository's memory cache, preferences and sessionState, but only if the same user is
 * still signed in when the response arrives. A signed-out or switched session throws before
 * anything is written, so a stale response leaves the repository untouched.
 */
package app.auth

import app.common.Logger
import app.ui.util.AppComposeUtils
import kotlinx.serialization.json.Json

class FetchSubscribeInfo(private val repository: AccountRepository) {

    suspend operator fun invoke(): ConnectionInfo {
        val session = repository.sessionManager.sessionState.value as? UserSession
            ?: throw IllegalStateException("会话已失效")
        val subscribe = repository.authApi.fetchSubscribeInfo()
        // Used traffic adds upload to transferUsed, e.g. 100 and 400 give 500.
        val info = ConnectionInfo(
            planName = subscribe.planName,
            expiry = subscribe.expiredAt,
            used = subscribe.upload + subscribe.transferUsed,
            total = subscribe.transferEnable,
            resetDay = subscribe.resetDay,
            nodeCount = subscribe.nodeCount,
            subscribeUrl = subscribe.subscribeUrl
        )
        // Discard the result if the active session changed while the request was running
        val current = repository.sessionManager.sessionState.value as? UserSession
            ?: throw IllegalStateException("会话已失效")
        if (session.info.authData != current.info.authData) {
            throw IllegalStateException("会话已切换")
        }
        repository.subscribeInfo = info
        repository.subscribeInfoFetchedAt = System.currentTimeMillis()
        repository.sessionStore.prefs.edit()
            .putString("subscribe_info", Json.encodeToString(ConnectionInfo.serializer(), info))
            .apply()
        repository.sessionState.value = info
        // A missing or blank URL keeps the previously stored subscribe_url. The old value is read
        // before it is overwritten, so a change of host can be logged.
        val url = subscribe.subscribeUrl?.takeIf { it.isNotBlank() }
        if (url != null) {
            val oldUrl = AppComposeUtils.normalizeHost(repository.sessionStore.prefs.getString("subscribe_url", null))
            if (oldUrl != null) {
                val newUrl = AppComposeUtils.normalizeHost(url)
                if (newUrl != null && oldUrl != newUrl) {
                    Logger.log("SLTE-Subscribe", "订阅地址主机变更: $oldUrl -> $newUrl")
                }
            }
            repository.sessionStore.prefs.edit()
                .putString("subscribe_url", url)
                .apply()
        }
        return info
    }

}
