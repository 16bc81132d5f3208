package com.cyravex.app.data.remote.config

/**
 * The circuit rules of [EndpointHealthTracker]: an endpoint opens after [FAILURE_THRESHOLD]
 * failures in a row, stays open for [OPEN_COOLDOWN_MS], then is half open until it answers again.
 */
object CircuitPolicy {
    const val FAILURE_THRESHOLD = 3
    const val OPEN_COOLDOWN_MS = 30_000L
    const val SLOW_LATENCY_MS = 2_000L
    const val LATENCY_TOLERANCE_MS = 300L

    fun stateOf(health: EndpointHealth, now: Long): CircuitState = when {
        health.consecutiveFailures >= FAILURE_THRESHOLD ->
            if (now - health.lastFailureAt < OPEN_COOLDOWN_MS) CircuitState.OPEN else CircuitState.HALF_OPEN
        health.consecutiveFailures > 0 || health.lastLatencyMs > SLOW_LATENCY_MS -> CircuitState.DEGRADED
        else -> CircuitState.CLOSED
    }

    /** Every state but OPEN lets a request through. */
    fun isAvailable(health: EndpointHealth, now: Long): Boolean = stateOf(health, now) != CircuitState.OPEN

    /** A replacement is no slower than the reference latency plus [LATENCY_TOLERANCE_MS]. */
    fun isWithinLatency(referenceMs: Long, candidateMs: Long): Boolean = candidateMs <= referenceMs + LATENCY_TOLERANCE_MS

    fun registerFailure(health: EndpointHealth, now: Long): EndpointHealth =
        health.copy(consecutiveFailures = health.consecutiveFailures + 1, lastFailureAt = now)

    /** An answer closes the failure run and records its latency. */
    fun window(health: EndpointHealth, latencyMs: Long, now: Long): EndpointHealth =
        health.copy(consecutiveFailures = 0, lastLatencyMs = latencyMs)
}
