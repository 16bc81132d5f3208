package app.proxy

/** How the selector's current choice was made: the auto (url-test) group, the fallback group, or a node picked by hand. */
enum class ProxyType { AUTO, FALLBACK, MANUAL }
