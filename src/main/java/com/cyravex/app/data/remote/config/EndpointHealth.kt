package com.cyravex.app.data.remote.config

/**
 * What is known of one endpoint: failures in a row since its last answer, when the last of them
 * happened, and the latency of its last answer.
 */
data class EndpointHealth(
    val url: String,
    val consecutiveFailures: Int = 0,
    val lastFailureAt: Long = 0L,
    val lastLatencyMs: Long = 0L,
)
