/*
 * Pairs the currently active endpoint URL with the known endpoint snapshots.
 */
package com.cyravex.app.data.remote.config

data class EndpointSelectionState(
    val activeUrl: String?,
    val endpoints: List<EndpointSnapshot>
)
