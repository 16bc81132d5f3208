package app.dashboard

/**
 * Passes the enabled flag and host.state to the option controller's setEnabled.
 */
suspend fun SetBooleanCoroutine(host: VpnController, enabled: Boolean) {
    val controller = host.optionController

    controller.setEnabled(host.state, enabled)
}
