package app.proxy

import app.common.CommonUiUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.IpLookup
import okhttp3.OkHttpClient
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import java.util.concurrent.TimeUnit

private val client = OkHttpClient.Builder().callTimeout(5, TimeUnit.SECONDS).build()

/** The address the lookup service at [url] sees, when it is of the [family] wanted. */
private suspend fun lookup(url: String, family: Class<out InetAddress>): String? = withContext(Dispatchers.IO) {
    with(CommonUiUtils) { IpLookup.queryPublicIp(client, url) }
        ?.takeIf { it.contains(':') == (family == Inet6Address::class.java) }
}

/** The public IPv4 address, or null. */
internal class Ipv4Lookup(private val service: ProxyController) {
    suspend operator fun invoke(): String? = lookup(service.proxyManager.settings.ipLookupUrls().first, Inet4Address::class.java)
}

/** The public IPv6 address, or null. */
internal class Ipv6Lookup(private val service: ProxyController) {
    suspend operator fun invoke(): String? = lookup(service.proxyManager.settings.ipLookupUrls().second, Inet6Address::class.java)
}
