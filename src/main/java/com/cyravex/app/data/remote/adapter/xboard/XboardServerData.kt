/*
 * Holds one server-list entry decoded from JSON by kotlinx.serialization, with defaults so absent
 * keys still decode, and turns it into a ProxyNode. The node carries only this entry's id and name
 * and a type chosen from the type string; every other ProxyNode argument is a fixed empty, zero or
 * null value.
 */
package com.cyravex.app.data.remote.adapter.xboard

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import proxy.ProxyNode
import proxy.ProxyType

@Serializable
data class XboardServerData(
    val id: Int = 0,
    val type: String = "",
    val version: String? = null,
    val name: String = "",
    val rate: JsonElement? = null,
    val tags: List<String>? = null,
    @SerialName("is_online") val isOnline: Int = 1
) {
    /**
     * Reads only id, name and type; version, rate, tags and isOnline are not passed on.
     */
    fun toProxyNode(): ProxyNode {
        // Matching is exact and case-sensitive, so any other string falls back to SHADOWSOCKS,
        // including the empty default and "Hysteria2".
        val proxyType = when (type) {
            "vmess" -> ProxyType.VMESS
            "vless" -> ProxyType.VLESS
            "shadowsocks" -> ProxyType.SHADOWSOCKS
            "trojan" -> ProxyType.TROJAN
            "hysteria" -> ProxyType.HYSTERIA
            "hysteria2" -> ProxyType.HYSTERIA2
            "tuic" -> ProxyType.TUIC
            "anytls" -> ProxyType.ANYTLS
            else -> ProxyType.SHADOWSOCKS
        }
        // Connection details are not part of the server list; only id, name and type are filled in.
        return ProxyNode(
            id,
            name,
            proxyType,
            "",
            0,
            "",
            "",
            "",
            0,
            "tcp",
            null,
            false,
            null,
            0,
            "",
            null,
            "",
            "",
            "",
            0
        )
    }
}
