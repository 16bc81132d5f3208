package com.cyravex.app.data.remote

import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Dns

/**
 * The system resolver, falling back to the last addresses that resolved for a host when the
 * system cannot resolve it now.
 */
class FallbackDns : Dns {
    private val primary = Dns.SYSTEM
    private val lastGood = ConcurrentHashMap<String, List<InetAddress>>()

    override fun lookup(hostname: String): List<InetAddress> {
        return try {
            primary.lookup(hostname).also { if (it.isNotEmpty()) lastGood[hostname] = it }
        } catch (e: UnknownHostException) {
            lastGood[hostname] ?: throw e
        }
    }

    /** Forgets every remembered address. */
    fun clear() {
        lastGood.clear()
    }
}
