package app.dashboard

import com.cyravex.app.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/** The home page's connection status as the status card names it (a string resource), as LoadDataCoroutine waits for one. */
class ConnectionStatusTexts(state: StateFlow<DashboardData>) {
    val statusFlow: Flow<Int> = state.map {
        when {
            it.isConnecting -> R.string.status_connecting
            it.isConnected -> R.string.status_connected
            else -> R.string.status_disconnected
        }
    }
}
