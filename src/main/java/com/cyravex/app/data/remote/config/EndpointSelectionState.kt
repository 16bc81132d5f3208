package com.cyravex.app.data.remote.config

data class EndpointSelectionState(
    val primary: String?,
    val endpoints: List<EndpointSnapshot>
)
