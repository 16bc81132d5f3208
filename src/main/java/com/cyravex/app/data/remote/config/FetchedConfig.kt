/*
 * A configuration body fetched from one URL, with its version and fetch latency.
 */
package com.cyravex.app.data.remote.config

data class FetchedConfig(
    val url: String,
    val raw: String,
    val version: String,
    val latencyMs: Long,
    val notModified: Boolean = false,
)
