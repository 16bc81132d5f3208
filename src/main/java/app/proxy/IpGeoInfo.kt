package app.proxy

/**
 * 对外 IP + 国家代码。[ipv6] 与 [countryCode] 可为 null。
 */
data class IpGeoInfo(val ip: String, val ipv6: String?, val countryCode: String?)
