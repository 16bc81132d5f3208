/*
 * Requests a forgot-password code for the form's e-mail and moves the view model's state according
 * to the result. Success gives a Countdown at 0 seconds with a fresh countdown job, and failure
 * gives an ErrorState with a message resource. SendCodeCoroutine is the launch block that sendCode
 * starts after setting SendingCode.
 */
package forgotpassword

import androidx.lifecycle.viewModelScope
import com.cyravex.app.data.remote.ApiException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import verification.EmailCodePurpose
import com.cyravex.app.R

suspend fun ForgotPasswordViewModel.sendResetCode(form: Form) {
        val result = authRepository.sendVerificationCode(form.email, EmailCodePurpose.FORGET_PASSWORD)
        result.onSuccess {
            // Cancelling before replacing keeps at most one countdown job.
            countdownJob?.cancel()
            // Reads currentForm rather than form, so edits made during the request are kept.
            state.value = Countdown(currentForm(), 0)
            countdownJob = viewModelScope.launch { runCountdown() }
        }.onFailure { throwable ->
            val latest = currentForm()
            // An ApiException without a stringResId falls back to the send-failed message, and any
            // other throwable maps to the network error.
            val messageRes = when (throwable) {
                is ApiException -> throwable.stringResId ?: R.string.error_send_code_failed
                else -> R.string.error_network
            }
            state.value = ErrorState(latest, messageRes)
        }
    }

/** The send-code tap's launch block: [sendResetCode] for [form]. */
class SendCodeCoroutine(
    private val viewModel: ForgotPasswordViewModel,
    private val form: Form,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.sendResetCode(form)
}
