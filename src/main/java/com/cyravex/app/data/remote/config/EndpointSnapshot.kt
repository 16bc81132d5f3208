/*
 * A read-only view of one endpoint's circuit state, failure streak and latest latency.
 */
package com.cyravex.app.data.remote.config

data class EndpointSnapshot(
    val url: String,
    val state: CircuitState,
    val consecutiveFailures: Int,
    val lastLatencyMs: Long,
)
