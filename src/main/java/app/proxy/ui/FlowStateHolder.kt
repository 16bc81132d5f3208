package app.proxy.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.ServerNodeRepository
import app.model.ProxyNode
import app.proxy.ProgressiveSpeedTest
import app.proxy.ProxyController
import app.proxy.SelectNodeTask
import app.servers.ServerLocation
import com.cyravex.app.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The server page (also called ServerViewModel and ServerListViewModel): the panel's nodes with
 * their flags and last delays, the node chosen in the core, selecting a node and the speed test
 * with results shown as they come in.
 */
class FlowStateHolder(
    val proxy: ProxyController,
    private val nodeRepository: ServerNodeRepository,
) : ViewModel() {
    val uiState = MutableStateFlow(ProxyUiState())

    private var loadJob: Job? = null
    private var testJob: Job? = null

    init {
        reload(false)
    }

    /** Loads the node list, from the panel when [force] or the cached list is stale. */
    fun reload(force: Boolean) {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            uiState.update { it.copy(isLoading = true, errorMessageRes = null) }
            nodeRepository.fetchServers(force)
                .onSuccess { nodes -> show(nodes) }
                .onFailure { uiState.update { it.copy(isLoading = false, errorMessageRes = R.string.common_request_failed) } }
        }
    }

    /** Loads the list from the panel again after a failed load. */
    fun retry() = reload(true)

    fun setVisible(visible: Boolean) {
        uiState.update { it.copy(isVisible = visible) }
    }

    /** Switches the core to [node] and keeps it as the user's choice; a node the core does not list leaves the choice as it was. */
    fun select(node: ProxyNode): Job = viewModelScope.launch {
        if (SelectNodeTask(proxy, node.name)()) {
            uiState.update { it.copy(selectedId = node.id.toString()) }
        } else {
            uiState.update { it.copy(messageRes = R.string.common_request_failed) }
        }
    }

    fun clearMessage() {
        uiState.update { it.copy(messageRes = null) }
    }

    /** Measures every node, showing each delay as it arrives; the result is kept when any node answered. */
    fun startSpeedTest() {
        if (testJob?.isActive == true) return
        testJob = viewModelScope.launch {
            uiState.update { st -> st.copy(isTesting = true, testedIds = emptySet(), groups = st.groups.map { it.copy(level = 999) }) }
            try {
                val result = ProgressiveSpeedTest(proxy) { delays -> applyDelays(delays) }()
                if (result.values.any { it.toInt() != 999 }) proxy.latencyStore.save(result)
            } finally {
                uiState.update { it.copy(isTesting = false) }
            }
        }
    }

    /**
     * Merges a progressive result into the rows: a node's first real delay is kept for the rest of
     * the test, 999 means none yet (LambdaDispatcher tag 10 is the compiled form of this merge).
     */
    private fun applyDelays(delays: Map<String, Number>) {
        if (delays.isEmpty()) return
        uiState.update { st ->
            val measured = st.groups.filter { it.id !in st.testedIds && delays[it.levelKey ?: it.id]?.toInt()?.let { d -> d != 999 } == true }
            val ids = measured.map { it.id }.toSet()
            st.copy(
                groups = st.groups.map { if (it.id in ids) it.copy(level = delays.getValue(it.levelKey ?: it.id).toInt()) else it },
                testedIds = st.testedIds + ids,
            )
        }
    }

    private fun show(nodes: List<ProxyNode>) {
        val delays = proxy.latencyStore.load()
        val chosen = proxy.prefs.getString("selected_node", null)
        uiState.update { st ->
            st.copy(
                items = nodes,
                groups = nodes.map { ProxyGroup(it.id.toString(), it.name, delays[it.name] ?: 999, ServerLocation.of(it.name)) },
                testedIds = emptySet(),
                selectedId = nodes.firstOrNull { it.name == chosen }?.id?.toString() ?: st.selectedId,
                isLoading = false,
                errorMessageRes = null,
            )
        }
    }
}
