package app.proxy

import android.content.Context
import android.content.SharedPreferences
import app.prefs.SessionStore
import app.proxy.serializer.OutboundKind
import javax.inject.Provider

/**
 * The app's handle on the kernel: the core client and running profile, the core service's manager,
 * the kernel's preferences, and the executor every proxy operation runs through.
 */
class ProxyController(
    val executor: ProxyExecutor,
    val proxyStore: ProxyStore,
    val proxyManager: ProxyManager,
    val sessionStore: SessionStore,
    val environment: ProxyEnvironment,
    @JvmField val context: Context,
) {
    val caller: ProxyExecutor
        get() = executor

    val client: ProxyExecutor
        get() = executor

    /** "proxy_mode" and "selected_node". */
    @JvmField
    val prefs: SharedPreferences = environment.prefs

    /** "tun_stack". */
    val modePrefs: SharedPreferences
        get() = environment.modePrefs

    val latencyStore = LatencyStore(environment.prefs)

    val geoDb: GeoDatabase
        get() = environment.geoDb

    private val coreClient = CoreClient(this)

    /** The core client while the core service is bound, else null. */
    val clashProvider: Provider<CoreClient?> = Provider { if (environment.remote != null) coreClient else null }

    /** The running profile and the start of the core. */
    val profiles = CoreProfiles(this, coreClient)

    /** The core service's manager while bound, else null. */
    @JvmField
    val managerProvider: Provider<remote.ProxyManager?> = Provider { environment.remote?.proxyManager }

    /** Runs [block] through the executor under the kernel's log tag. */
    suspend fun <T> safeCall(default: T, name: String, block: suspend () -> T): T =
        executor.execute(default, name, "SLTE-Kernel", block)

    /** [safeCall] for a block compiled in Java. */
    @JvmName("safeCallCompiled")
    suspend fun <T> safeCall(default: T, name: String, block: Function1<kotlin.coroutines.Continuation<T>, Any?>): T =
        executor.execute(default, name, "SLTE-Kernel", block)

    /** Runs [block] through the executor, once more when the first run failed. */
    suspend fun <T> retryDispatch(default: T, name: String, block: suspend () -> T): T {
        var failed = false
        val first = executor.execute(default, name, "SLTE-Kernel") {
            try {
                block()
            } catch (e: Exception) {
                failed = true
                throw e
            }
        }
        return if (failed) executor.execute(default, name, "SLTE-Kernel", block) else first
    }

    companion object {
        /** The mode a stored label or mode name stands for; Rule when it names none. */
        @JvmStatic
        fun parseMode(controller: ProxyController, value: String): OutboundKind = when (value.trim().lowercase()) {
            "全局", "global" -> OutboundKind.Global
            "直连", "direct" -> OutboundKind.Direct
            "脚本", "script" -> OutboundKind.Script
            else -> OutboundKind.Rule
        }
    }
}
