/*
 * Keeps per-URL circuit health in a concurrent map and turns it into choices about which
 * configuration endpoint to use. Each record method updates one entry through CircuitPolicy, then
 * republishes a URL-sorted snapshot list into a StateFlow. That publish keeps whatever active URL
 * setPrimary last stored. orderCandidates, halfOpenUrls, isAvailable and pickEndpoint only read
 * the map, classifying each entry at a given time.
 */
package com.cyravex.app.data.remote.config

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class EndpointHealthTracker {
    private val healthMap = ConcurrentHashMap<String, EndpointHealth>()
    /**
     * Starts with no active URL and no snapshots until setPrimary or a record call updates it.
     */
    private val _state = MutableStateFlow(EndpointSelectionState(null, emptyList()))
    val state: StateFlow<EndpointSelectionState> = _state.asStateFlow()

    private class HealthKeyComparator : Comparator<Map.Entry<String, EndpointHealth>> {
        override fun compare(a: Map.Entry<String, EndpointHealth>, b: Map.Entry<String, EndpointHealth>): Int =
            compareValues(a.key, b.key)
    }

    /**
     * Rebuilds the whole snapshot list from the map on every call, sorted by URL so the order is
     * stable, and carries the current active URL over unchanged.
     */
    private fun publishSnapshot() {
        val now = System.currentTimeMillis()
        _state.update { current ->
            val snapshots = healthMap.entries.sortedWith(HealthKeyComparator()).map { (url, h) ->
                EndpointSnapshot(url, CircuitPolicy.stateOf(h, now), h.consecutiveFailures, h.lastLatencyMs)
            }
            EndpointSelectionState(current.activeUrl, snapshots)
        }
    }

    fun setPrimary(url: String) {
        _state.update { it.copy(activeUrl = url) }
    }

    // Lower rank means healthier; used to sort fallback candidates.
    private fun healthRank(h: EndpointHealth?, now: Long): Int = when {
        // An endpoint with no recorded health ranks with healthy ones (0), so untried URLs are not
        // pushed behind degraded ones.
        h == null -> 0
        CircuitPolicy.stateOf(h, now) == CircuitState.OPEN -> 3
        CircuitPolicy.stateOf(h, now) == CircuitState.HALF_OPEN -> 2
        CircuitPolicy.stateOf(h, now) == CircuitState.DEGRADED -> 1
        else -> 0
    }

    /**
     * The primary is always placed first, even when it is not among the candidates. Because
     * sortedWith is stable, others with equal rank keep their input order. For example, candidates
     * [a, b, c] with b OPEN, c DEGRADED and primary a give [a, c, b].
     */
    fun orderCandidates(primary: String, candidates: List<String>): List<String> {
        val now = System.currentTimeMillis()
        val others = candidates.filter { it != primary }.sortedWith(
            compareBy({ healthRank(healthMap[it], now) })
        )
        return listOf(primary) + others
    }

    fun halfOpenUrls(now: Long = System.currentTimeMillis()): List<String> =
        healthMap.values
            .filter { CircuitPolicy.stateOf(it, now) == CircuitState.HALF_OPEN }
            .map { it.url }
            .sorted()

    /**
     * A URL that was never recorded is reported unavailable, whereas pickEndpoint treats an
     * unrecorded primary as a fresh EndpointHealth.
     */
    fun isAvailable(url: String, now: Long = System.currentTimeMillis()): Boolean =
        healthMap[url]?.let { CircuitPolicy.isAvailable(it, now) } ?: false

    fun pickEndpoint(
        candidates: List<String>,
        probes: Map<String, Long>,
        primary: String?,
        now: Long = System.currentTimeMillis(),
    ): String? {
        if (candidates.isEmpty()) return null
        // Probes for URLs that are not candidates are ignored.
        val validProbes = probes.filterKeys { it in candidates }
        if (validProbes.isEmpty()) {
            // Without usable probes, the primary is returned if it is a candidate, otherwise the
            // first candidate.
            return if (primary != null && primary in candidates) primary else candidates.firstOrNull()
        }
        val primaryAvailable = primary != null && CircuitPolicy.isAvailable(healthMap[primary] ?: EndpointHealth(primary), now)
        val primaryLatency = primary?.let { validProbes[it] }
        // An unavailable but probed primary is only replaced by the fastest other endpoint within its latency bound.
        if (!primaryAvailable && primaryLatency != null && primary in candidates) {
            validProbes.entries
                .filter { it.key != primary }
                .filter { CircuitPolicy.isWithinLatency(primaryLatency, it.value) }
                .minByOrNull { it.value }
                ?.let { candidate -> return candidate.key }
            return primary
        }
        // An available primary gets no preference here: with probes a=120 and b=80, b is returned
        // even when a is the primary.
        return validProbes.minByOrNull { it.value }?.key ?: candidates.firstOrNull()
    }

    fun recordFailure(url: String) {
        val now = System.currentTimeMillis()
        // compute makes the read-modify-write atomic for this URL, and a missing entry starts from
        // EndpointHealth(url).
        healthMap.compute(url) { _, h -> CircuitPolicy.registerFailure(h ?: EndpointHealth(url), now) }
        publishSnapshot()
    }

    fun recordSuccess(url: String, latencyMs: Long) {
        val now = System.currentTimeMillis()
        healthMap.compute(url) { _, h -> CircuitPolicy.window(h ?: EndpointHealth(url), latencyMs, now) }
        publishSnapshot()
    }

    fun recordTimeout(url: String, latencyMs: Long) {
        val now = System.currentTimeMillis()
        // Passes through the same CircuitPolicy.window call as a success, using the measured
        // latency.
        healthMap.compute(url) { _, h -> CircuitPolicy.window(h ?: EndpointHealth(url), latencyMs, now) }
        publishSnapshot()
    }
}
