package app.proxy

/** The proxy side's settings; RemoteConfig provides them. */
interface ProxySettings {
    /** The addresses that answer the caller's public IPv4 and IPv6 address as plain text. */
    fun ipLookupUrls(): Pair<String, String>
}
