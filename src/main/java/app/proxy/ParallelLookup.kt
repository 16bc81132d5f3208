/*
 * Runs the IPv4 and IPv6 lookups concurrently and returns both results as a pair once both finish.
 */
package app.proxy

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal class ParallelLookup(private val service: ProxyController) {
    suspend operator fun invoke() = coroutineScope {
        val v4 = async { Ipv4Lookup(service)() }
        val v6 = async { Ipv6Lookup(service)() }
        v4.await() to v6.await()
    }
}
