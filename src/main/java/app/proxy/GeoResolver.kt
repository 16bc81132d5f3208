/*
 * Resolves the device's public address and, when the geo database shared on the controller opens,
 * a two-letter location code for it. The address comes from the parallel IPv4/IPv6 lookup.
 */
package app.proxy

import java.net.InetAddress

internal class GeoResolver(private val service: ProxyController) {
    suspend operator fun invoke(): IpGeoInfo? {
        val (v4, v6) = ParallelLookup(service)()
        // IPv4 wins over IPv6. If both lookups yield null, no info is returned.
        val ip = v4 ?: v6 ?: return null
        val holder = service.geoDb
        // Open the database lazily, once, under the holder's lock
        val db = holder.reader ?: synchronized(holder) {
            // If open() yields null, the reader stays unset, so the next call tries again and the
            // location stays null.
            holder.reader ?: holder.open().also { holder.reader = it }
        }
        var location: String? = null
        if (db != null) {
            val address = runCatching { InetAddress.getByName(ip) }.getOrNull()
            if (address != null) {
                var raw = runCatching { db.get(address, String::class.java) }.getOrNull()
                if (raw == null || raw.isBlank()) {
                    raw = runCatching { db.get(address, List::class.java) }.getOrNull()?.firstOrNull() as? String
                }
                // Only exactly two ASCII letters pass, lowercased: "DE" becomes "de", while "DEU"
                // gives null.
                location = raw
                    ?.takeIf { it.length == 2 && it.all { c -> c in 'a'..'z' || c in 'A'..'Z' } }
                    ?.lowercase()
            }
        }
        return IpGeoInfo(ip, v6, location)
    }
}
