/*
 * Asks the kernel proxy for the current tun stack mode and stores the matching enum entry in the
 * settings UI state.
 */
package app.settings2

import app.proxy.TunStackLoader
import app.proxy.call

class LoadTunStackModeCoroutine(
    private val viewModel: SettingsViewModel,
) {
    suspend fun run() {
        val value =
            viewModel.kernelProxy.caller.call(
                method = "system",
                target = "tunStackMode",
                profile = "SLTE-Kernel",
                reader = TunStackLoader(viewModel.kernelProxy),
            ) as String
        // A string that matches no entry's value falls back to Default.
        val tunStackMode = TunStackMode.entries.firstOrNull { it.value == value } ?: TunStackMode.Default
        viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(tunStack = tunStackMode)
    }
}
