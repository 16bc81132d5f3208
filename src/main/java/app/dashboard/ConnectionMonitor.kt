package app.dashboard

import android.content.SharedPreferences
import app.connection.ConnectedStatus
import app.connection.ConnectionStatus
import app.connection.DisconnectedStatus
import app.proxy.KernelManager
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * What the home page follows of the core's service (VpnController.monitor):
 * whether it runs, the node the user chose in it, and a fresh read of whether it runs.
 */
class ConnectionMonitor(private val syncState: KernelManager, private val prefs: SharedPreferences) {
    /** Connected while the core's service runs. */
    val status: Flow<ConnectionStatus> =
        syncState.enabledState.map { enabled -> if (enabled) ConnectedStatus else DisconnectedStatus }

    /** The node saved as the user's choice, now and on each change. */
    val selection: Flow<String> = callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { shared, key ->
            if (key == KEY_SELECTED_NODE) shared.getString(KEY_SELECTED_NODE, null)?.let { trySend(it) }
        }
        prefs.getString(KEY_SELECTED_NODE, null)?.let { trySend(it) }
        prefs.registerOnSharedPreferenceChangeListener(listener)
        awaitClose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
    }.distinctUntilChanged()

    /** Reads again whether the core runs, binding its service first when the binding was lost. */
    fun refresh() {
        if (!syncState.bound && syncState.tryBind()) syncState.bound = true
        syncState.dispatchState()
    }

    private companion object {
        const val KEY_SELECTED_NODE = "selected_node"
    }
}
