/*
 * Reloads the account's reminder flags from the subscription repository with a forced refresh and
 * writes them into the settings UI state; success and failure both return status to Idle.
 */
package app.settings2

class LoadAccountStatusCoroutine(
    private val viewModel: SettingsViewModel,
) {
    suspend fun run() {
        // A flag is on only when its field equals 1, so 0 and 2 both show as off.
        viewModel.subscribeRepository.getUsageInfo(forceRefresh = true).onSuccess { pack ->
            viewModel.mutableUiState.value =
                viewModel.mutableUiState.value.copy(
                    expireRemindEnabled = pack.expireRemind == 1,
                    trafficRemindEnabled = pack.trafficRemind == 1,
                    status = UiStatus.Idle,
                    messageRes = null,
                )
        }.onFailure {
            // On failure the reminder flags keep their current values, which start as true.
            viewModel.mutableUiState.value =
                viewModel.mutableUiState.value.copy(status = UiStatus.Idle)
        }
    }
}
