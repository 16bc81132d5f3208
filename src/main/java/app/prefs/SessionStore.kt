package app.prefs

import android.content.SharedPreferences
import app.auth.ConnectionInfo
import app.model.UsageInfo
import com.cyravex.app.domain.info.ProxyNode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * The signed-in session and the account's cached data, in the session preferences. The session is
 * kept under [KEY_SESSION] with its Authorization value under [KEY_AUTH_DATA]; the caches under the
 * keys the repositories clear.
 */
class SessionStore(val prefs: SharedPreferences) {

    /** The stored Authorization value; null when signed out. */
    fun authData(): String? = prefs.getString(KEY_AUTH_DATA, null)

    fun loadUserSession(): UsageInfo? = read(KEY_SESSION, UsageInfo.serializer())

    fun saveSession(info: UsageInfo) {
        prefs.edit()
            .putString(KEY_SESSION, Json.encodeToString(UsageInfo.serializer(), info))
            .putString(KEY_AUTH_DATA, info.authData)
            .apply()
    }

    /** The last subscription fetched, for when the panel cannot be reached. */
    fun loadSession(): ConnectionInfo? = read("subscribe_info", ConnectionInfo.serializer())

    /** The last account data fetched, for when the panel cannot be reached. */
    fun loadUsageInfo(): UsageInfo? = read(KEY_USER_INFO, UsageInfo.serializer())

    fun save(info: UsageInfo) {
        prefs.edit().putString(KEY_USER_INFO, Json.encodeToString(UsageInfo.serializer(), info)).apply()
    }

    fun cachedServers(): List<ProxyNode>? = read("server_nodes", ListSerializer(ProxyNode.serializer()))

    /** Forgets the session and everything cached for it. */
    fun clear() {
        prefs.edit().clear().apply()
    }

    /** A value that no longer decodes counts as absent. */
    private fun <T> read(key: String, serializer: KSerializer<T>): T? {
        val raw = prefs.getString(key, null) ?: return null
        return runCatching { Json.decodeFromString(serializer, raw) }.getOrNull()
    }

    companion object {
        const val KEY_SESSION = "session"
        const val KEY_AUTH_DATA = "auth_data"
        const val KEY_USER_INFO = "user_info"
    }
}
