package app.proxy.ui

import app.model.ProxyNode
import app.servers.ServerLocation

/**
 * The server page: the panel's nodes ([items]), one latency row per node ([groups]), the nodes
 * measured in the running test ([testedIds]), the node chosen in the core, and the load and test
 * state. [errorMessageRes] is a failed load, [messageRes] a one-time message.
 */
data class ProxyUiState(
    val items: List<ProxyNode> = emptyList(),
    val groups: List<ProxyGroup> = emptyList(),
    val testedIds: Set<String> = emptySet(),
    val selectedId: String? = null,
    val isLoading: Boolean = false,
    val isTesting: Boolean = false,
    val isVisible: Boolean = false,
    val errorMessageRes: Int? = null,
    val messageRes: Int? = null,
)

/** A node's row: [id] the panel's node id, [levelKey] the name the core measures it under (null: [id]), [level] its delay in ms, 999 when not measured. */
data class ProxyGroup(
    val id: String,
    val levelKey: String?,
    val level: Int,
    val location: ServerLocation,
)
