/*
 * Ranks fetched remote configs and checks endpoint URLs and hosts before they are used. Configs
 * are ordered by version first, newest winning, and by lower latency on ties; selectNewest folds a
 * list with that ordering. The host checks share matchesSuffix, so any of them fails when the
 * allowed suffix list is empty.
 */
package com.cyravex.app.data.remote.config

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import java.util.Base64

/**
 * Remote config selection helpers.
 */
object EndpointUtils {
    /**
     * Negative when a should be preferred over b, so sorting with this comparator puts the best
     * config first.
     */
    fun compare(a: FetchedConfig, b: FetchedConfig): Int = compareEntries(a, b)

    private val compareEntries = { first: FetchedConfig, second: FetchedConfig ->
        val b = compareVersionStrings(second.version, first.version)
        if (b != 0) b else first.latencyMs.compareTo(second.latencyMs)
    }

    fun compareVersionStrings(a: String, b: String): Int {
        // Non-numeric segments count as 0, so "1.x" equals "1.0", and missing trailing segments
        // also count as 0, making "1" equal "1.0". Example: "1.10" vs "1.9" gives 10 - 9 = 1.
        val aParts = a.trim().split('.').map { it.toIntOrNull() ?: 0 }
        val bParts = b.trim().split('.').map { it.toIntOrNull() ?: 0 }
        val len = maxOf(aParts.size, bParts.size)
        for (i in 0 until len) {
            val ai = aParts.getOrElse(i) { 0 }
            val bi = bParts.getOrElse(i) { 0 }
            if (ai != bi) return ai - bi
        }
        return 0
    }

    fun decodeBase64Url(raw: String): String {
        val trimmed = raw.trim()
        return try {
            val bytes = Base64.getDecoder().decode(trimmed)
            val decoded = String(bytes, Charsets.UTF_8).trim()
            // Decoded text is kept only if it looks like an http(s) URL; otherwise, or if decoding
            // throws, the trimmed raw input is returned.
            if (decoded.startsWith("https://") || decoded.startsWith("http://")) {
                decoded
            } else trimmed
        } catch (_: Exception) {
            trimmed
        }
    }

    fun sameHost(a: String, b: String): Boolean {
        val aHost = a.trim('/').toHttpUrlOrNull()?.host
        val bHost = b.trim('/').toHttpUrlOrNull()?.host
        return aHost != null && bHost != null && aHost == bHost
    }

    /**
     * A non-positive timestamp is never fresh.
     */
    fun isFresh(timestamp: Long, now: Long, maxAgeMs: Long): Boolean =
        timestamp > 0L && now - timestamp < maxAgeMs

    fun matchesSuffix(host: String, allowedSuffixes: List<String>): Boolean {
        if (allowedSuffixes.isEmpty()) return false
        return allowedSuffixes.any { suffix ->
            host == suffix || host.endsWith(".$suffix")
        }
    }

    fun isAllowedHttpsUrl(value: String, allowedSuffixes: List<String>): Boolean {
        val url = value.trim().toHttpUrlOrNull() ?: return false
        if (url.scheme != "https") return false
        val host = url.host.lowercase()
        return matchesSuffix(host, allowedSuffixes)
    }

    fun isAllowedHost(value: String, allowedSuffixes: List<String>): Boolean {
        val host = value.trim().lowercase().trim('.')
        // Length limits follow DNS: 253 characters per name, 63 per label, and at least two
        // labels.
        if (host.isEmpty() || host.length > 253) return false
        val labels = host.split(".")
        if (labels.size < 2) return false
        labels.forEach { label ->
            if (label.isEmpty() || label.length > 63) return false
        }
        return matchesSuffix(host, allowedSuffixes)
    }

    fun selectNewest(configs: List<FetchedConfig>): FetchedConfig? {
        // The current best is kept on ties, so the earliest of equally ranked configs wins; an
        // empty list yields null.
        return configs.reduceOrNull { best, candidate ->
            if (compare(best, candidate) > 0) candidate else best
        }
    }
}
