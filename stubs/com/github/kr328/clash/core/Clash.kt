// Stands in for the proxy core (mihomo behind com.github.kr328.clash.core): it loads the Clash
// profile it is handed, lists its proxies and groups, selects, measures delay by a TCP connect to each
// node's server and port, and keeps mode overrides and state. It routes no traffic.
package com.github.kr328.clash.core

import java.io.File
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.yaml.snakeyaml.LoaderOptions
import org.yaml.snakeyaml.Yaml
import org.yaml.snakeyaml.constructor.SafeConstructor

object Clash {
    const val VERSION = "Mihomo stand-in 1.0"
    const val CONNECT_TIMEOUT_MS = 3000

    /** The core's tunnel modes. */
    enum class Mode { Direct, Global, Rule, Script }

    /** A configuration override; a null [mode] leaves the next one down in force. */
    data class Override(val mode: Mode? = null)

    /** A group member: a server or a nested group; [delay] in ms, 0 while untested or unreachable. */
    data class Member(val name: String, val type: String, val delay: Int, val isGroup: Boolean)

    /** A group: its type, the member in use ([now], blank if none) and its members. */
    data class GroupState(val type: String, val now: String, val members: List<Member>)

    private class Node(val name: String, val type: String, val server: String?, val port: Int)
    private class Group(val name: String, val type: String, val members: List<String>) {
        @Volatile var selected: String? = null
    }

    private class Loaded(
        val file: File?,
        val nodes: Map<String, Node>,
        val groups: Map<String, Group>,
        val rules: List<String>,
        val mode: Mode,
        val providers: Map<String, Set<String>>,
        val tunStack: String,
    )

    @Volatile private var loaded: Loaded? = null
    private val delays = ConcurrentHashMap<String, Int>()
    private val overrides = arrayOfNulls<Override>(2)

    /** The core's own scope for background health checks. */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** True while a profile is loaded (the control side answers). */
    val isLoaded get() = loaded != null

    /** True while the TUN service runs the core. */
    @Volatile var running = false

    /** The file of the loaded profile, or null. */
    val loadedFile get() = loaded?.file

    private val groupTypes = mapOf(
        "select" to "Selector", "url-test" to "URLTest", "fallback" to "Fallback",
        "load-balance" to "LoadBalance", "relay" to "Relay",
    )
    private val proxyTypes = mapOf(
        "ss" to "Shadowsocks", "ssr" to "ShadowsocksR", "snell" to "Snell", "socks5" to "Socks5",
        "http" to "Http", "vmess" to "Vmess", "vless" to "Vless", "trojan" to "Trojan",
        "hysteria" to "Hysteria", "hysteria2" to "Hysteria2", "tuic" to "Tuic",
        "wireguard" to "WireGuard", "ssh" to "Ssh", "anytls" to "AnyTLS", "direct" to "Direct",
    )

    /** Parses [text] as a Clash profile; throws IllegalArgumentException with the reason when it is not one. */
    fun validate(text: String) {
        parse(text, null)
    }

    /** Loads the profile in [file]; selections of groups that stay are kept. */
    fun load(file: File) {
        val next = parse(file.readText(), file)
        val prev = loaded
        if (prev != null) {
            for ((name, group) in next.groups) group.selected = prev.groups[name]?.selected?.takeIf { it in group.members }
        }
        loaded = next
    }

    /** Drops the loaded profile, its delays, selections and the session override. */
    fun reset() {
        loaded = null
        running = false
        delays.clear()
        overrides[0] = null
    }

    @Suppress("UNCHECKED_CAST")
    private fun parse(text: String, file: File?): Loaded {
        val root = try {
            Yaml(SafeConstructor(LoaderOptions())).load<Any?>(text)
        } catch (e: Exception) {
            throw IllegalArgumentException("yaml: ${e.message}", e)
        } as? Map<String, Any?> ?: throw IllegalArgumentException("profile is not a mapping")
        val nodes = LinkedHashMap<String, Node>()
        nodes["DIRECT"] = Node("DIRECT", "Direct", null, 0)
        nodes["REJECT"] = Node("REJECT", "Reject", null, 0)
        for (item in root["proxies"] as? List<Any?> ?: emptyList()) {
            val map = item as? Map<String, Any?> ?: throw IllegalArgumentException("proxy is not a mapping")
            val name = map["name"]?.toString() ?: throw IllegalArgumentException("proxy without name")
            val type = map["type"]?.toString() ?: throw IllegalArgumentException("proxy $name: missing type")
            val port = map["port"]?.toString()?.toIntOrNull() ?: throw IllegalArgumentException("proxy $name: missing port")
            val server = map["server"]?.toString() ?: throw IllegalArgumentException("proxy $name: missing server")
            if (name in nodes) throw IllegalArgumentException("proxy $name: duplicate name")
            nodes[name] = Node(name, proxyTypes[type] ?: type.replaceFirstChar { it.uppercase() }, server, port)
        }
        val groups = LinkedHashMap<String, Group>()
        for (item in root["proxy-groups"] as? List<Any?> ?: emptyList()) {
            val map = item as? Map<String, Any?> ?: throw IllegalArgumentException("proxy group is not a mapping")
            val name = map["name"]?.toString() ?: throw IllegalArgumentException("proxy group without name")
            val type = map["type"]?.toString()
            val kind = groupTypes[type] ?: throw IllegalArgumentException("proxy group $name: unsupported type $type")
            val members = (map["proxies"] as? List<Any?>).orEmpty().map { it.toString() }
            if (name in groups || name in nodes) throw IllegalArgumentException("proxy group $name: duplicate name")
            groups[name] = Group(name, kind, members)
        }
        for (group in groups.values) {
            group.members.firstOrNull { it !in nodes && it !in groups }
                ?.let { throw IllegalArgumentException("proxy group ${group.name}: '$it' not found") }
        }
        groups["GLOBAL"] = Group("GLOBAL", "Selector", nodes.keys.toList() + groups.keys.toList())
        val rules = (root["rules"] as? List<Any?>).orEmpty().map { it.toString() }
        val mode = when (root["mode"]?.toString()?.lowercase()) {
            "global" -> Mode.Global
            "direct" -> Mode.Direct
            "script" -> Mode.Script
            else -> Mode.Rule
        }
        val providers = mapOf(
            "proxy" to (root["proxy-providers"] as? Map<String, Any?>).orEmpty().keys,
            "rule" to (root["rule-providers"] as? Map<String, Any?>).orEmpty().keys,
        )
        val tunStack = ((root["tun"] as? Map<String, Any?>)?.get("stack") as? String)?.lowercase() ?: "system"
        return Loaded(file, nodes, groups, rules, mode, providers, tunStack)
    }

    /** The names of the groups of the loaded profile, GLOBAL last. */
    fun queryGroupNames(): List<String> {
        val groups = loaded?.groups ?: return emptyList()
        return groups.keys.filter { it != "GLOBAL" } + "GLOBAL"
    }

    /** The rules of the loaded profile. */
    fun queryRules(): List<String> = loaded?.rules.orEmpty()

    /** The group [name]: its members and the one in use; null when no such group is loaded. */
    fun queryGroup(name: String, sortByDelay: Boolean): GroupState? {
        val state = loaded ?: return null
        val group = state.groups[name] ?: return null
        var members = group.members.map { member ->
            val sub = state.groups[member]
            val type = sub?.type ?: state.nodes[member]?.type.orEmpty()
            Member(member, type, delayOf(state, member, HashSet()), sub != null)
        }
        if (sortByDelay) members = members.sortedBy { if (it.delay > 0) it.delay else Int.MAX_VALUE }
        return GroupState(group.type, now(state, group, HashSet()), members)
    }

    private fun now(state: Loaded, group: Group, seen: MutableSet<String>): String {
        if (!seen.add(group.name) || group.members.isEmpty()) return ""
        return when (group.type) {
            "Selector" -> group.selected?.takeIf { it in group.members } ?: group.members.first()
            "URLTest" -> group.members.filter { delayOf(state, it, HashSet(seen)) > 0 }
                .minByOrNull { delayOf(state, it, HashSet(seen)) } ?: group.members.first()
            "Fallback" -> group.members.firstOrNull { delayOf(state, it, HashSet(seen)) > 0 } ?: group.members.first()
            else -> group.members.first()
        }
    }

    /** The delay of a node, or of the node a group resolves to; 0 while untested or unreachable. */
    private fun delayOf(state: Loaded, name: String, seen: MutableSet<String>): Int {
        val group = state.groups[name] ?: return delays[name] ?: 0
        val now = now(state, group, seen)
        return if (now.isEmpty()) 0 else delayOf(state, now, seen)
    }

    /** Selects [proxy] in the selector group [group]; false when either is unknown or the group is not a selector. */
    fun patchSelector(group: String, proxy: String): Boolean {
        val target = loaded?.groups?.get(group) ?: return false
        if (target.type != "Selector" || proxy !in target.members) return false
        target.selected = proxy
        return true
    }

    /** Tests every server that [group] reaches, in parallel; returns when all are measured. */
    suspend fun healthCheck(group: String) {
        val state = loaded ?: return
        val targets = LinkedHashSet<Node>()
        collect(state, group, targets, HashSet())
        measure(targets)
    }

    /** Tests every server of the loaded profile. */
    suspend fun healthCheckAll() {
        val state = loaded ?: return
        measure(state.nodes.values.filter { it.server != null })
    }

    /** Starts [healthCheckAll] in the background; results appear one by one as each connect ends. */
    fun startHealthCheckAll(): Job = scope.launch { healthCheckAll() }

    /** Forgets all measured delays. */
    fun clearDelays() = delays.clear()

    private fun collect(state: Loaded, name: String, out: MutableSet<Node>, seen: MutableSet<String>) {
        val group = state.groups[name]
        if (group == null) {
            state.nodes[name]?.takeIf { it.server != null }?.let(out::add)
            return
        }
        if (!seen.add(name)) return
        for (member in group.members) collect(state, member, out, seen)
    }

    private suspend fun measure(targets: Collection<Node>) = coroutineScope {
        targets.map { node ->
            async(Dispatchers.IO) { delays[node.name] = tcpDelay(node.server!!, node.port) }
        }.awaitAll()
    }

    private fun tcpDelay(host: String, port: Int): Int = try {
        Socket().use { socket ->
            val start = System.nanoTime()
            socket.connect(InetSocketAddress(host, port), CONNECT_TIMEOUT_MS)
            ((System.nanoTime() - start) / 1_000_000).toInt().coerceAtLeast(1)
        }
    } catch (e: IOException) {
        0
    }

    /** The override in [slot] (0 session, 1 persist); a fresh empty one when none is set. */
    fun queryOverride(slot: Int): Override = overrides[slot] ?: Override()

    fun patchOverride(slot: Int, config: Override) {
        overrides[slot] = config
    }

    fun clearOverride(slot: Int) {
        overrides[slot] = null
    }

    /** The profile's own configuration (its mode; Rule when no profile is loaded). */
    fun queryConfiguration(): Override = Override(loaded?.mode ?: Mode.Rule)

    /** The mode in force: the session override, else the persisted one, else the profile's. */
    val mode: Mode
        get() = overrides[0]?.mode ?: overrides[1]?.mode ?: loaded?.mode ?: Mode.Rule

    @Volatile private var tunStackOverride: String? = null

    /** The TUN stack: the one set by [patchTunStack], else the profile's `tun.stack`, else "system". */
    fun queryTunStack(): String = tunStackOverride ?: loaded?.tunStack ?: "system"

    fun patchTunStack(stack: String) {
        tunStackOverride = stack
    }

    /** Re-reads the loaded profile's file. */
    suspend fun reload() = withContext(Dispatchers.IO) {
        loaded?.file?.let(::load)
    }

    /** Updates the provider [name] of [kind] ("proxy" or "rule") by re-reading the profile; throws when the profile has no such provider. */
    suspend fun updateProvider(kind: String, name: String) {
        val state = loaded ?: throw IllegalStateException("no profile loaded")
        if (name !in state.providers[kind].orEmpty()) throw NoSuchElementException("$kind provider $name not found")
        reload()
    }
}
