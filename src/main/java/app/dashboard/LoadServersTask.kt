package app.dashboard

import app.auth.ServerNodeRepository
import app.common.Logger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/** Loads the server list and shows the first server's name, or placeholders when the list is empty. */
class LoadServersTask(
    private val repository: ServerNodeRepository,
    private val uiState: MutableStateFlow<DashboardData>,
) {
    suspend fun run() {
        // On failure the error is only logged and uiState keeps its previous values.
        repository.fetchServers(forceRefresh = false).onSuccess { servers ->
            if (servers.isNotEmpty()) {
                uiState.update { it.copy(serverName = servers.first().name) }
            } else {
                // An empty list also resets currentIp to the placeholder; a non-empty list leaves
                // currentIp unchanged.
                uiState.update { it.copy(serverName = "--", currentIp = "--") }
            }
        }.onFailure { error ->
            Logger.e("SLTE-Main", "loadServers failed: ${Logger.sanitize(error.message ?: "Unknown")}")
        }
    }
}
