/*
 * Keeps short-lived in-memory copies of the subscription details and the usage info for the
 * signed-in user. FetchSubscribeInfo and RefreshUsage refetch them and write their results back
 * into this class's public fields. Each getter checks the cache without locking, then checks again
 * under a per-kind mutex, so concurrent callers inside the 30-second window share one network
 * request. A failed non-forced refresh falls back to the copy persisted in SessionStore. When the
 * session manager reports anything other than a UserSession, the caches, the stored subscription
 * keys and sessionState are all cleared.
 */
package app.auth

import app.network.safeApiCall
import app.prefs.SessionStore
import app.prefs.SessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class AccountRepository(
    val authApi: AuthApi,
    val sessionStore: SessionStore,
    val sessionManager: SessionManager
) {
    /**
     * Written by FetchSubscribeInfo and RefreshUsage. A fetchedAt of 0 marks the value as never
     * fetched or cleared, and the freshness checks treat that as stale.
     */
    @Volatile var subscribeInfo: ConnectionInfo? = null
    @Volatile var subscribeInfoFetchedAt: Long = 0L
    @Volatile var usageInfo: UsageInfo? = null
    @Volatile var usageInfoFetchedAt: Long = 0L
    /**
     * Seeded from the persisted session, so collectors of sessionFlow see the last stored
     * subscription before any fetch. It is set again on each successful subscription fetch and
     * reset to null by clearCachedData.
     */
    val sessionState = MutableStateFlow<ConnectionInfo?>(sessionStore.loadSession())
    val sessionFlow = sessionState.asStateFlow()
    private val subscribeMutex = Mutex()
    private val usageMutex = Mutex()

    /**
     * Runs for the life of the repository on its own scope. A logout, or any state that is not a
     * UserSession, wipes cached and stored data so a previous account's values are not served from
     * the cache.
     */
    init {
        sessionManager.sessionFlow
            .onEach { session -> if (session !is UserSession) clearCachedData() }
            .launchIn(CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate))
    }

    /**
     * Goes straight to the network. It skips the cache, the usage mutex and the stored fallback
     * that getUsageInfo applies.
     */
    suspend fun fetchUserInfo(): Result<UsageInfo> {
        if (sessionManager.sessionState.value !is UserSession) return Result.failure(IllegalStateException("未登录"))
        return safeApiCall { RefreshUsage(this@AccountRepository)() }
    }

    suspend fun getSubscribeInfo(forceRefresh: Boolean): Result<ConnectionInfo> {
        if (sessionManager.sessionState.value !is UserSession) return Result.failure(IllegalStateException("未登录"))
        val now = System.currentTimeMillis()
        val cached = subscribeInfo
        if (!forceRefresh && cached != null) {
            val fetchedAt = subscribeInfoFetchedAt
            // Freshness window example: a value fetched at 1,000,000 ms and read at 1,025,000
            // gives 25,000 < 30,000, so the cached value is returned. Read at 1,031,000, it is
            // refetched.
            if (fetchedAt > 0L && now - fetchedAt < 30_000L) {
                return Result.success(cached)
            }
        }
        return subscribeMutex.withLock {
            // Another caller may have refreshed the cache while this one waited for the lock
            val current = subscribeInfo
            if (!forceRefresh && current != null) {
                val fetchedAt = subscribeInfoFetchedAt
                if (fetchedAt > 0L && System.currentTimeMillis() - fetchedAt < 30_000L) {
                    return@withLock Result.success(current)
                }
            }
            val result = safeApiCall { FetchSubscribeInfo(this@AccountRepository)() }
            // A forced refresh reports the failure as is. Only a normal read prefers a stored copy
            // over an error.
            if (result.isFailure && !forceRefresh) {
                // Fall back to the persisted copy when the refresh fails
                val stored = sessionStore.loadSession()
                if (stored != null) {
                    return@withLock Result.success(stored)
                }
            }
            result
        }
    }

    /**
     * Uses the same cache, lock and fallback pattern as getSubscribeInfo, applied to usage info
     * and its stored copy.
     */
    suspend fun getUsageInfo(forceRefresh: Boolean): Result<UsageInfo> {
        if (sessionManager.sessionState.value !is UserSession) return Result.failure(IllegalStateException("未登录"))
        val now = System.currentTimeMillis()
        val cached = usageInfo
        if (!forceRefresh && cached != null) {
            val fetchedAt = usageInfoFetchedAt
            if (fetchedAt > 0L && now - fetchedAt < 30_000L) {
                return Result.success(cached)
            }
        }
        return usageMutex.withLock {
            // Another caller may have refreshed the cache while this one waited for the lock
            val current = usageInfo
            if (!forceRefresh && current != null) {
                val fetchedAt = usageInfoFetchedAt
                if (fetchedAt > 0L && System.currentTimeMillis() - fetchedAt < 30_000L) {
                    return@withLock Result.success(current)
                }
            }
            val result = safeApiCall { RefreshUsage(this@AccountRepository)() }
            if (result.isFailure && !forceRefresh) {
                // Fall back to the persisted copy when the refresh fails
                val stored = sessionStore.loadUsageInfo()
                if (stored != null) {
                    return@withLock Result.success(stored)
                }
            }
            result
        }
    }

    fun clearCachedData() {
        subscribeInfo = null
        subscribeInfoFetchedAt = 0L
        usageInfo = null
        usageInfoFetchedAt = 0L
        // Removes the persisted subscription, user, node and speed-test entries in one
        // asynchronous edit.
        sessionStore.prefs.edit()
            .remove("subscribe_url")
            .remove("subscribe_info")
            .remove("subscription_updated_at")
            .remove("user_info")
            .remove("server_nodes")
            .remove("server_nodes_fetched_at")
            .remove("speed_results")
        .apply()
        sessionState.value = null
    }
}
