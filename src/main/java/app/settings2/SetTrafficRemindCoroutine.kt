/*
 * Saves the traffic reminder choice through the auth repository after the view model has already
 * moved the switch and set Loading; success only returns status to Idle.
 */
package app.settings2

import com.cyravex.app.R

class SetTrafficRemindCoroutine(
    private val viewModel: SettingsViewModel,
    private val enabled: Boolean,
) {
    suspend fun run() {
        viewModel.authRepository.setSubscriptionEnabled(enabled).onSuccess {
            viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(status = UiStatus.Idle)
        }.onFailure {
            // Failure sets the switch back to !enabled, for example off again after a failed
            // turn-on, and shows the request-failed message.
            viewModel.mutableUiState.value =
                viewModel.mutableUiState.value.copy(
                    trafficRemindEnabled = !enabled,
                    status = UiStatus.Idle,
                    messageRes = R.string.common_request_failed,
                )
        }
    }
}
