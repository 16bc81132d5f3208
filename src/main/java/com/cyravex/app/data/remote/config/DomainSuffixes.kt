package com.cyravex.app.data.remote.config

/**
 * Domain Suffix List for trusted domain verification.
 */
object DomainSuffixes {

    /**
     * Trusted domain suffixes.
     * Stored as lowercase strings.
     *
     * Note: empty entries are ignored and duplicates are removed.
     */
    private val SUFFIXES: List<String> = buildList {
        // Example only
        add("example.com")

        // Entries are trimmed and lowercased so they compare equal to the lowercased host; blank
        // pieces from stray commas are dropped.
        val extra = "api.service.example,raw.giteeusercontent.com".split(',')
            .map { it.trim().lowercase() }
            .filter { it.isNotBlank() }

        // Skips entries already present, keeping first-seen order.
        for (suffix in extra) {
            if (!contains(suffix)) add(suffix)
        }
    }

    fun getSuffixes(): List<String> = SUFFIXES

    /**
     * Host-based verification.
     */
    fun isTrustedHost(host: String?): Boolean {
        if (host.isNullOrBlank()) return false
        // Lowercased to match the lowercase suffix list.
        val lowerHost = host.lowercase()
        return EndpointUtils.matchesSuffix(lowerHost, SUFFIXES)
    }

    /**
     * URL-based verification (convenience).
     */
    fun isTrustedDomain(domain: String?): Boolean {
        if (domain.isNullOrBlank()) return false
        return EndpointUtils.isAllowedHttpsUrl(domain, SUFFIXES)
    }
}
