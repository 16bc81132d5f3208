package forgotpassword

import androidx.lifecycle.ViewModel
import app.auth.SubscriptionRepository2
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import providers.ProviderFactoryB

class ForgotPasswordViewModel(
    val authRepository: SubscriptionRepository2,
    val host: ProviderFactoryB,
) : ViewModel() {
    /**
     * Starts as an empty Form; all other states wrap a Form.
     */
    val state = MutableStateFlow<ProfileCallback>(Form("", "", ""))
    val uiState: StateFlow<ProfileCallback> = state.asStateFlow()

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
}
