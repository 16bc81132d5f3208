package app.dashboard

import app.connection.ConnectedStatus
import app.connection.ConnectionStatus
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import proxy.ServerNames

/** Writes what [VpnController.monitor] reports into the home page's state: kind 0 the chosen node, kind 1 the status. */
class StateCollector(private val host: VpnController, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val name = ServerNames.displayName(value as String)
                host.state.update { it.copy(serverName = name) }
            }
            else -> {
                val connected = (value as ConnectionStatus) is ConnectedStatus
                // A change of the service ends a pending connect; a tap's connecting flag stays
                // until the service reports.
                host.state.update { if (it.isConnected == connected) it else it.copy(isConnected = connected, isConnecting = false) }
            }
        }
    }
}
