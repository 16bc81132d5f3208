package app.dashboard

import androidx.lifecycle.viewModelScope

/**
 * Has the option controller load into host.state, using the ViewModel's scope.
 */
suspend fun LoadStateCoroutine(host: VpnController) {
    val controller = host.optionController
    controller.load(host.state, host.viewModelScope)
}
