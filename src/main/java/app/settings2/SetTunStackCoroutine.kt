/*
 * Sends the chosen mode's value to the kernel proxy and only then records the mode in the UI
 * state, so a call that throws leaves the state as it was.
 */
package app.settings2

import app.proxy.TunStackSetter
import app.proxy.call

class SetTunStackCoroutine(
    private val viewModel: SettingsViewModel,
    private val tunStack: TunStackMode,
) {
    suspend fun run() {
        viewModel.kernelProxy.caller.call(
            method = Unit,
            target = "setTunStack",
            profile = "SLTE-Kernel",
            reader =
                TunStackSetter(
                    viewModel.kernelProxy,
                    tunStack.value,
                ),
        )
        // Revision grows by one, so the new state differs from the old one even when the same mode
        // is picked again.
        viewModel.mutableUiState.value =
            viewModel.mutableUiState.value.copy(tunStack = tunStack, revision = viewModel.mutableUiState.value.revision + 1)
    }
}
