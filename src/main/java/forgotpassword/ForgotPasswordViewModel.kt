package forgotpassword

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.util.CountdownProvider
import com.cyravex.app.R

class ForgotPasswordViewModel(
    val authRepository: AuthRepository,
    val countdownProvider: CountdownProvider,
) : ViewModel() {
    /**
     * Starts as an empty Form; all other states wrap a Form.
     */
    val state = MutableStateFlow<ForgotPasswordState>(Form("", "", ""))
    val uiState: StateFlow<ForgotPasswordState> = state.asStateFlow()

    /**
     * Both jobs are cancelled in onCleared.
     */
    var countdownJob: Job? = null
    var resetJob: Job? = null

    override fun onCleared() {
        countdownJob?.cancel()
        resetJob?.cancel()
    }

    /**
     * Every state carries a Form, so this always returns one.
     */
    fun currentForm(): Form = when (val value = state.value) {
        is Form -> value
        is SendingCode -> value.form
        is Countdown -> value.form
        is Resetting -> value.form
        is ResetSuccess -> value.form
        is ErrorState -> value.form
    }

    /**
     * Replaces only the form, keeping the state type, Countdown seconds and ErrorState messageRes.
     */
    fun updateState(transform: (Form) -> Form) {
        when (val value = state.value) {
            is Form -> state.value = transform(value)
            is SendingCode -> state.value = SendingCode(transform(value.form))
            is Countdown -> state.value = Countdown(transform(value.form), value.seconds)
            is Resetting -> state.value = Resetting(transform(value.form))
            is ResetSuccess -> state.value = ResetSuccess(transform(value.form))
            is ErrorState -> state.value = ErrorState(transform(value.form), value.messageRes)
        }
    }

    /**
     * The send-code tap: ignored while a send or reset runs and while the countdown has seconds
     * left (it ends at 0). A blank e-mail gives its error and no request.
     */
    fun sendCode() {
        val current = state.value
        if (current is SendingCode || current is Resetting || (current is Countdown && current.seconds > 0)) return
        val form = currentForm()
        if (form.email.isBlank()) {
            state.value = ErrorState(form, R.string.error_email_required)
        } else {
            // SendingCode is set before the launch, so a second tap is rejected above.
            state.value = SendingCode(form)
            viewModelScope.launch(block = SendCodeCoroutine(this, form, null))
        }
    }

    /** The reset tap: e-mail, code and new password are each required, in that order. */
    fun reset() {
        val current = state.value
        if (current is SendingCode || current is Resetting) return
        val form = currentForm()
        when {
            form.email.isBlank() -> state.value = ErrorState(form, R.string.error_email_required)
            form.verificationCode.isBlank() -> state.value = ErrorState(form, R.string.error_code_invalid)
            form.newPassword.isBlank() -> state.value = ErrorState(form, R.string.error_new_password_required)
            else -> {
                state.value = Resetting(form)
                // At most one reset runs: an earlier one is cancelled before it is replaced.
                resetJob?.cancel()
                resetJob = viewModelScope.launch(block = ResetPasswordCoroutine(this, null))
            }
        }
    }

    /** The loading overlay's cancel: both jobs stop and only the fields are kept. */
    fun cancelLoading() {
        resetJob?.cancel()
        countdownJob?.cancel()
        val form = currentForm()
        state.value = Form(form.email, form.verificationCode, form.newPassword)
    }

    fun dismissError() {
        val form = currentForm()
        state.value = Form(form.email, form.verificationCode, form.newPassword)
    }
}
