package app.dashboard

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The home page's automatic steps on a change of the service's state: once the core starts or
 * stops, the node, the mode and the exit IP are read again (the exit IP changes with the route).
 */
class ServiceStateMachine(private val host: VpnController) {
    private var job: Job? = null

    /** Follows [state] in [scope]; a second call while it follows does nothing. */
    fun observe(state: MutableStateFlow<DashboardData>, scope: CoroutineScope) {
        if (job?.isActive == true) return
        job = scope.launch {
            state.map { it.isConnected }.distinctUntilChanged().drop(1).collect {
                LaunchInitCoroutine(host)
            }
        }
    }
}
