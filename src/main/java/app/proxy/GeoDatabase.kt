package app.proxy

import android.content.Context
import java.io.File
import java.math.BigInteger
import java.net.InetAddress

/**
 * The country database: files/geoip.csv, one "network/prefix,CC" line each. [reader] is opened once,
 * on first use; without the file there is no reader and addresses stay without a country.
 */
class GeoDatabase(private val context: Context) {
    @Volatile
    var reader: Reader? = null

    fun open(): Reader? {
        val file = File(context.filesDir, "geoip.csv")
        if (!file.exists()) return null
        val ranges = file.readLines().mapNotNull { line ->
            val (cidr, code) = line.split(',').map { it.trim() }.takeIf { it.size >= 2 } ?: return@mapNotNull null
            val (network, prefix) = cidr.split('/').takeIf { it.size == 2 } ?: return@mapNotNull null
            val address = runCatching { InetAddress.getByName(network) }.getOrNull() ?: return@mapNotNull null
            Range(address.address, prefix.toIntOrNull() ?: return@mapNotNull null, code)
        }
        return Reader(ranges)
    }

    class Range(val network: ByteArray, val prefix: Int, val code: String) {
        fun contains(address: ByteArray): Boolean {
            if (address.size != network.size) return false
            val bits = network.size * 8
            val mask = BigInteger.ONE.shiftLeft(bits).subtract(BigInteger.ONE).shiftRight(prefix).not()
            return BigInteger(1, address).and(mask) == BigInteger(1, network).and(mask)
        }
    }

    /** Looks addresses up: the country code as a String, or as a one-element List. */
    class Reader(private val ranges: List<Range>) {
        @Suppress("UNCHECKED_CAST")
        fun <T> get(address: InetAddress, type: Class<T>): T? {
            val code = ranges.filter { it.contains(address.address) }.maxByOrNull { it.prefix }?.code ?: return null
            return when {
                type == String::class.java -> code as T
                List::class.java.isAssignableFrom(type) -> listOf(code) as T
                else -> null
            }
        }
    }
}
