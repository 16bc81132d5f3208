/*
 * Resets the password from the current form's e-mail, code and new password, then sets the screen
 * state to ResetSuccess or to an ErrorState with a message chosen from the failure;
 * ResetPasswordCoroutine runs this as a launch block.
 */
package forgotpassword

import com.cyravex.app.data.remote.ApiException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import com.cyravex.app.R

suspend fun ForgotPasswordViewModel.resetPassword() {
        val form = currentForm()
        val result = authRepository.resetPassword(form.email, form.verificationCode, form.newPassword)
        result.onSuccess { state.value = ResetSuccess(form) }
            .onFailure { throwable ->
                val latest = currentForm()
                // An ApiException's own string resource wins; otherwise a message with one of the
                // code keywords maps to error_code_invalid, and any other kind of failure maps to
                // error_network.
                val messageRes = when (throwable) {
                    is ApiException -> throwable.stringResId ?: when {
                        throwable.message.orEmpty().contains("验证码", ignoreCase = true) -> R.string.error_code_invalid
                        throwable.message.orEmpty().contains("code", ignoreCase = true) ||
                                throwable.message.orEmpty().contains("verification", ignoreCase = true) -> R.string.error_code_invalid
                        else -> R.string.error_reset_password_failed
                    }

                    else -> R.string.error_network
                }
                // The form is read again after the request, so edits made while it ran are kept in
                // the error state.
                state.value = ErrorState(latest, messageRes)
            }
    }

/** The reset tap's launch block, run in resetJob: [resetPassword]. */
class ResetPasswordCoroutine(
    private val viewModel: ForgotPasswordViewModel,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.resetPassword()
}
