package forgotpassword

import androidx.lifecycle.viewModelScope
import com.cyravex.app.data.remote.ApiException
import kotlinx.coroutines.launch
import verification.EmailCodePurpose

suspend fun ForgotPasswordViewModel.sendResetCode(form: Form) {
        val result = authRepository.setPlan(form.email, EmailCodePurpose.FORGOT_PASSWORD)
        result.onSuccess {
            // Cancels any running countdown so two never tick at once.
            countdownJob?.cancel()
            // Uses the form as it is now, not the form that was sent.
            state.value = Countdown(currentForm(), 0)
            countdownJob = viewModelScope.launch { runCountdown() }
        }.onFailure { throwable ->
            val latest = currentForm()
            val messageRes = when (throwable) {
                is ApiException -> throwable.getStringResId() ?: 2131820907
                else -> 2131820918
            }
            // Non-ApiException failures share one generic resource.
            state.value = ErrorState(latest, messageRes)
        }
    }
