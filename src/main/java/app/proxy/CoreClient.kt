package app.proxy

import app.log.Logger
import app.proxy.serializer.DelayEntry
import app.proxy.serializer.GroupReport
import app.proxy.serializer.OutboundKind
import app.proxy.serializer.ProxyGroup
import app.proxy.serializer.ReportEntry
import app.proxy.serializer.ResolveMode
import com.github.kr328.clash.core.Clash
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import remote.ProfileService

/**
 * The app's client of the running core: its control side (groups, selection, delay tests) and the
 * profile it runs. The core answers once a profile is loaded.
 */
class CoreClient(private val controller: ProxyController) : ProfileService {
    /** Waits up to [READY_TIMEOUT_MS] for the core to have a profile loaded; throws when it does not. */
    suspend fun awaitReady() {
        withTimeoutOrNull(READY_TIMEOUT_MS) {
            while (!Clash.isLoaded) delay(100)
        } ?: throw IllegalStateException("core not ready")
    }

    /** Starts a delay test of every node; results arrive one by one. */
    fun startTest() {
        Clash.startHealthCheckAll()
    }

    /** Drops the old delays and starts a fresh test of every node. */
    fun prepareDelayTest() {
        Clash.clearDelays()
        Clash.startHealthCheckAll()
    }

    /** Re-reads the running profile. */
    suspend fun reload() = Clash.reload()

    /** The group [group]; an empty group when the core has none of that name. */
    fun queryProxies(group: String, mode: ResolveMode): ProxyGroup {
        val state = Clash.queryGroup(group, mode == ResolveMode.Delay) ?: return ProxyGroup("", "", emptyList())
        return ProxyGroup(
            state.type,
            state.now,
            state.members.map { DelayEntry(it.name, it.name, it.type, it.type, it.delay, it.isGroup) },
        )
    }

    fun selectProxy(group: String, name: String): Boolean = Clash.patchSelector(group, name)

    /** The groups of the running profile, GLOBAL last, with their types. */
    fun groups(): List<Pair<String, String>> =
        Clash.queryGroupNames().mapNotNull { name -> Clash.queryGroup(name, false)?.let { name to it.type } }

    override fun resolve(tag: String, mode: ResolveMode): GroupReport {
        val group = queryProxies(tag, mode)
        return GroupReport(group.now, group.members.map { ReportEntry(it.name, it.delay <= 0, it.delay) })
    }

    override suspend fun probeGroup(tag: String) = Clash.healthCheck(tag)

    override fun selectOutbound(group: String, name: String): Boolean = selectProxy(group, name)

    override fun settings(): ProfileService.Settings = ProfileService.Settings(OutboundKind.values()[Clash.mode.ordinal])

    override fun serialize(): String = Clash.queryTunStack()

    /** Makes the core run with the TUN stack [stack]. */
    fun applyTunStack(stack: String) = Clash.patchTunStack(stack)

    private companion object {
        const val READY_TIMEOUT_MS = 15_000L
    }
}

/** The profile the core runs ([current]) and the start of the core with the active profile. */
class CoreProfiles(private val controller: ProxyController, private val client: CoreClient) {
    /** The running profile, or null while the core has none loaded. */
    fun current(): ProfileService? = if (Clash.isLoaded) client else null

    /** Loads the active subscription profile into the core unless one is loaded already. */
    suspend fun ensureStarted() {
        if (Clash.isLoaded) return
        val uuid = controller.proxyManager.ensureProfile() ?: return
        val config = File(controller.context.filesDir, "imported/$uuid/config.yaml")
        try {
            Clash.load(config)
            controller.modePrefs.getString("tun_stack", null)?.let(Clash::patchTunStack)
        } catch (e: Exception) {
            Logger.warn("SLTE-Kernel", "ensureStarted: ${Logger.sanitize(e.message ?: "Unknown")}")
        }
    }
}
