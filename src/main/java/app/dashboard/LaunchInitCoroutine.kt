package app.dashboard

import kotlinx.coroutines.withContext

/**
 * Runs InitCoroutine on the host's dispatcher and returns when it finishes.
 */
suspend fun LaunchInitCoroutine(host: VpnController) {
    val dispatcher = host.dispatcher
    withContext(dispatcher) {
        InitCoroutine(host)
    }
}
