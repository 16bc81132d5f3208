package app.settings2

import app.ui.compose.SubmitTip
import com.cyravex.app.R

class LoginCoroutine(
    private val viewModel: SettingsViewModel,
    private val credentials: SignUpForm,
) {
    suspend fun run() {
        // On success the form resets to Idle and a saved tip is shown.
        viewModel.authRepository.changePassword(credentials.username, credentials.password).onSuccess {
            viewModel.mutableLoginState.value = IdleState
            viewModel.mutableMessage.value = SubmitTip(messageRes = R.string.settings_login_saved)
        }.onFailure {
            // A failed change clears only the submitting flag and keeps the form's input, then shows
            // the input hint.
            val current = viewModel.mutableLoginState.value
            if (current is FormState) {
                viewModel.mutableLoginState.value = current.copy(isSubmitting = false)
            }
            viewModel.mutableMessage.value = SubmitTip(messageRes = R.string.settings_login_input_hint)
        }
    }
}
