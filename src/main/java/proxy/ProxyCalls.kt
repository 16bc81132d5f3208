package proxy

import app.config.currentSelector
import app.proxy.GlobalSelectionEnsurer
import app.proxy.KernelReadyCheck
import app.proxy.PersistedModeSync
import app.proxy.ProxyController
import app.proxy.ServerInfoFetcher
import app.proxy.GeoResolver
import app.proxy.UntilReadySpeedTest
import app.proxy.serializer.DelayEntry
import app.proxy.serializer.ResolveMode
import kotlin.coroutines.Continuation

// The dashboard's proxy operations, each a block for ProxyController.safeCall or its executor; the
// Continuation parameter is the compiled form's slot, passed null.

typealias EnsurePersistedModeCall = app.proxy.PersistedModeSync

typealias ProxyModeCall = app.proxy.ModeLabelLoader

typealias PublicIpInfo = app.proxy.IpGeoInfo

/** The node the selector is on, by name (null when none). */
data class ServerInfo(val name: String?)

object ServerNames {
    private val flags = Regex("[\\x{1F1E6}-\\x{1F1FF}]")

    /** [name] without its flag emoji and surrounding space (the flag is shown apart). */
    fun displayName(name: String): String = flags.replace(name, "").trim()
}

class EnsureGlobalSelectionCall(private val controller: ProxyController, completion: Continuation<*>?) : suspend () -> Unit {
    override suspend fun invoke() = GlobalSelectionEnsurer(controller).ensureGlobalSelection()
}

class ServerInfoCall(private val controller: ProxyController, completion: Continuation<*>?) : suspend () -> ServerInfo? {
    override suspend fun invoke(): ServerInfo? = ServerInfoFetcher(controller)()?.let { ServerInfo(it.node) }
}

class FetchPublicIpCall(private val controller: ProxyController, completion: Continuation<*>?) : suspend () -> PublicIpInfo? {
    override suspend fun invoke(): PublicIpInfo? = GeoResolver(controller)()
}

class WarmUpCall(private val controller: ProxyController, completion: Continuation<*>?) : suspend () -> Boolean {
    override suspend fun invoke(): Boolean = KernelReadyCheck(controller)()
}

/** Stores [mode] (a mode label) as the chosen proxy mode and applies it to the core. */
class ProxyModeSetter(private val controller: ProxyController, completion: Continuation<*>?, private val mode: String) : suspend () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke() {
        controller.prefs.edit().putString("proxy_mode", mode).apply()
        (PersistedModeSync(controller, null) as suspend () -> Unit)()
    }
}

/**
 * Starts the core if needed, tests every node until results come in, keeps them when any is real,
 * and returns the selector's members fastest first.
 */
class AutoSpeedTestCall(private val controller: ProxyController, completion: Continuation<*>?) : suspend () -> List<DelayEntry> {
    override suspend fun invoke(): List<DelayEntry> {
        controller.profiles.ensureStarted()
        val clash = controller.clashProvider.get() ?: return emptyList()
        clash.startTest()
        val result = UntilReadySpeedTest(controller)()
        if (result.values.any { it.toInt() != 999 }) controller.latencyStore.save(result)
        val selector = currentSelector(controller) ?: return emptyList()
        return clash.queryProxies(selector, ResolveMode.Delay).members
    }
}
