// Stands in for the service's panel server (an Xboard / XiaoV2b style HTTP API): the proxy nodes it
// lists, each a plain TCP listener on 127.0.0.1 that accepts and closes connections, and the Clash
// profile that the subscription URL serves.
package panel

import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import kotlinx.serialization.json.JsonPrimitive

/** One node's listener. [down] closes it (a connect is then refused); [up] opens it again on the same port. */
internal class NodePort(val server: ServerDef) {
    private var socket: ServerSocket? = null
    private var acceptor: Thread? = null
    var port = 0
        private set
    val isUp get() = socket?.isClosed == false

    @Synchronized
    fun up() {
        if (isUp) return
        val s = ServerSocket()
        s.reuseAddress = true
        s.bind(InetSocketAddress(InetAddress.getLoopbackAddress(), port))
        port = s.localPort
        socket = s
        acceptor = Thread({
            while (!s.isClosed) runCatching { s.accept().close() }
        }, "panel-node-${server.id}").apply { isDaemon = true; start() }
    }

    /** Also waits for the accepting thread: until its accept() returns, the kernel keeps the port listening. */
    @Synchronized
    fun down() {
        socket?.close()
        acceptor?.join(2000)
        socket = null
        acceptor = null
    }
}

/** A Clash (mihomo) profile: the nodes as `proxies:` with the user's credentials, a selector, url-test and fallback group, rules. */
internal fun clashProfile(nodes: List<NodePort>, secret: String, testUrl: String): String = buildString {
    val names = nodes.map { quote(it.server.name) }
    val members = names.ifEmpty { listOf("DIRECT") }.joinToString(", ")
    appendLine("port: 7890")
    appendLine("socks-port: 7891")
    appendLine("allow-lan: false")
    appendLine("mode: rule")
    appendLine("log-level: info")
    appendLine("proxies:${if (nodes.isEmpty()) " []" else ""}")
    nodes.forEachIndexed { i, node -> appendLine("  - {name: ${names[i]}, ${proxyFields(node, quote(secret))}}") }
    appendLine("proxy-groups:")
    appendLine("  - {name: \"节点选择\", type: select, proxies: [\"自动选择\", \"故障转移\", $members]}")
    appendLine("  - {name: \"自动选择\", type: url-test, url: ${quote(testUrl)}, interval: 300, tolerance: 50, proxies: [$members]}")
    appendLine("  - {name: \"故障转移\", type: fallback, url: ${quote(testUrl)}, interval: 300, proxies: [$members]}")
    appendLine("rules:")
    appendLine("  - IP-CIDR,127.0.0.0/8,DIRECT,no-resolve")
    appendLine("  - DOMAIN-SUFFIX,local,DIRECT")
    appendLine("  - GEOIP,LAN,DIRECT,no-resolve")
    appendLine("  - MATCH,节点选择")
}

private fun proxyFields(node: NodePort, secret: String): String {
    val at = "server: 127.0.0.1, port: ${node.port}"
    return when (node.server.type) {
        "vmess" -> "type: vmess, $at, uuid: $secret, alterId: 0, cipher: auto, udp: true"
        "vless" -> "type: vless, $at, uuid: $secret, network: tcp, udp: true"
        "trojan" -> "type: trojan, $at, password: $secret, sni: localhost, skip-cert-verify: true, udp: true"
        "hysteria2" -> "type: hysteria2, $at, password: $secret, sni: localhost, skip-cert-verify: true"
        "tuic" -> "type: tuic, $at, uuid: $secret, password: $secret, sni: localhost, skip-cert-verify: true"
        "anytls" -> "type: anytls, $at, password: $secret, skip-cert-verify: true"
        else -> "type: ss, $at, cipher: aes-128-gcm, password: $secret, udp: true"
    }
}

/** A YAML double-quoted scalar (JSON string syntax is valid there). */
private fun quote(text: String) = JsonPrimitive(text).toString()
