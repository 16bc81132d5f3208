/*
 * Supplies proxy server nodes from the session store's cache or from the auth API. fetchServers
 * runs inside safeApiCall and serves cached nodes younger than 30 minutes unless a refresh is
 * forced. Otherwise it fetches, and stores non-empty results with a timestamp. If that fails and
 * no refresh was forced, it falls back to any cached list. clearServerCache removes the nodes and
 * the timestamp, so the next call fetches.
 */
package app.auth

import androidx.core.content.edit
import app.api.AuthApi
import app.common.Logger
import app.model.ProxyNode
import app.network.safeApiCall
import app.prefs.SessionStore
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class ServerNodeRepository(
    val authApi: AuthApi,
    private val sessionStore: SessionStore,
) {
    suspend fun fetchServers(forceRefresh: Boolean): Result<List<ProxyNode>> = safeApiCall {
        val cached = sessionStore.cachedServers()
        val lastFetched = sessionStore.prefs.getLong(KEY_FETCHED_AT, 0L)
        // Serve the cached nodes while they are younger than the TTL
        if (!forceRefresh && cached != null) {
            val now = System.currentTimeMillis()
            // A stored time of 0 means no timestamp, so the cache is bypassed. Fetched 10 minutes
            // ago gives 600000 < 1800000, so the cache is returned.
            if (lastFetched > 0L && now - lastFetched < SERVER_CACHE_TTL_MS) {
                return@safeApiCall cached
            }
        }
        val nodes = authApi.fetchServers()
        // An empty result is returned but not saved, so it never overwrites the cache or its
        // timestamp.
        if (nodes.isNotEmpty()) {
            sessionStore.prefs.edit {
                putString(KEY_SERVER_NODES, Json.encodeToString(ListSerializer(ProxyNode.serializer()), nodes))
                putLong(KEY_FETCHED_AT, System.currentTimeMillis())
            }
        }
        nodes
    }.recoverCatching { error ->
        if (forceRefresh) throw error
        // Here the cache is used however old it is. The error is rethrown only when nothing is
        // cached.
        val cached = sessionStore.cachedServers() ?: throw error
        Logger.error(TAG, "fetchServers: 网络失败,使用本地缓存 ${cached.size} 个节点: ${Logger.describe(error.message.orEmpty())}")
        cached
    }

    fun clearServerCache() {
        sessionStore.prefs.edit {
            remove(KEY_SERVER_NODES)
            remove(KEY_FETCHED_AT)
        }
    }

    private companion object {
        const val TAG = "SLTE-Repo"
        const val KEY_SERVER_NODES = "server_nodes"
        const val KEY_FETCHED_AT = "server_nodes_fetched_at"
        /**
         * 30 minutes, which is 1,800,000 ms.
         */
        const val SERVER_CACHE_TTL_MS = 30 * 60 * 1000L
    }
}
