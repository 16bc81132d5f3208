package app.settings2

import app.ui.compose.SubmitTip
import com.cyravex.app.R

class ChangePasswordCoroutine(
    private val viewModel: SettingsViewModel,
    private val change: PasswordChange,
) {
    suspend fun run() {
        // On success the form resets to Idle and a saved tip is shown.
        viewModel.authRepository.changePassword(change.currentPassword, change.newPassword).onSuccess {
            viewModel.mutablePasswordState.value = IdleState
            viewModel.mutableMessage.value = SubmitTip(messageRes = R.string.settings_login_saved)
        }.onFailure {
            // A failed change clears only the submitting flag and keeps the form's input, then shows
            // the input hint.
            val current = viewModel.mutablePasswordState.value
            if (current is FormState) {
                viewModel.mutablePasswordState.value = current.copy(isSubmitting = false)
            }
            viewModel.mutableMessage.value = SubmitTip(messageRes = R.string.settings_login_input_hint)
        }
    }
}
