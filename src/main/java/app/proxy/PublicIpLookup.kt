package app.proxy

import app.log.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import java.util.concurrent.TimeUnit

private val client = OkHttpClient.Builder().callTimeout(5, TimeUnit.SECONDS).build()

/** The address the lookup service at [url] sees, when it is of the [family] wanted. */
private suspend fun lookup(url: String, family: Class<out InetAddress>): String? = withContext(Dispatchers.IO) {
    try {
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) {
                Logger.log("SLTE-IP", "queryIp($url): HTTP ${response.code}")
                return@withContext null
            }
            val text = response.body?.string()?.trim().orEmpty()
            text.takeIf { it.isNotEmpty() && (it.contains(':') == (family == Inet6Address::class.java)) }
        }
    } catch (e: java.io.IOException) {
        Logger.log("SLTE-IP", "queryIp($url): ${Logger.sanitize(e.message ?: "Unknown")}")
        null
    }
}

/** The public IPv4 address, or null. */
internal class Ipv4Lookup(private val service: TransferRequest) {
    suspend operator fun invoke(): String? = lookup(service.proxyManager.settings.ipLookupUrls().first, Inet4Address::class.java)
}

/** The public IPv6 address, or null. */
internal class Ipv6Lookup(private val service: TransferRequest) {
    suspend operator fun invoke(): String? = lookup(service.proxyManager.settings.ipLookupUrls().second, Inet6Address::class.java)
}
