package com.cyravex.app.domain.info

import kotlinx.serialization.Serializable

/** The protocols a panel node may use. */
@Serializable
enum class ProxyType {
    VMESS,
    VLESS,
    SHADOWSOCKS,
    TROJAN,
    HYSTERIA,
    HYSTERIA2,
    TUIC,
    ANYTLS,
}
