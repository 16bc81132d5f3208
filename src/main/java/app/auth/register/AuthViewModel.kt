/*
 * Holds the registration screen's state in one StateFlow and sends the send-code and register
 * requests through AuthRepository. Every AuthUiState variant wraps a FormState, so currentForm and
 * updateForm read or edit the typed fields without changing which variant is shown. A successful
 * sendCode starts a countdown job that rewrites the state only while it is still a sending or
 * countdown variant. register ends in a success or error state, and dismissError returns to the
 * plain form.
 */
package app.auth.register

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthRepository
import app.model.EmailCodePurpose
import app.util.CountdownProvider
import com.cyravex.app.R
import com.cyravex.app.data.remote.ApiException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AuthViewModel(
    private val authRepository: AuthRepository,
    private val countdown: CountdownProvider,
) : ViewModel() {

    /**
     * Starts with empty fields and both switches off; this is the single mutable source that every
     * method below writes and that uiState exposes read-only.
     */
    val state = MutableStateFlow<AuthUiState>(
        FormState(
            email = "",
            password = "",
            verificationCode = "",
            inviteCode = "",
            emailVerifyEnabled = false,
            inviteForceEnabled = false,
        ),
    )
    val uiState: StateFlow<AuthUiState> = state.asStateFlow()
    /**
     * Kept so that a repeated successful send can cancel the previous countdown, and so that
     * onCleared can stop it.
     */
    private var countdownJob: Job? = null
    private var pendingJob: Job? = null

    override fun onCleared() {
        countdownJob?.cancel()
        pendingJob?.cancel()
    }

    /**
     * There is no else branch, so a new variant needs a branch here and in updateForm.
     */
    fun currentForm(): FormState = when (val current = state.value) {
        is FormState -> current
        is SendingCodeState -> current.form
        is CountdownState -> current.form
        is RegisteringState -> current.form
        is RegisterSuccessState -> current.form
        is ErrorState -> current.form
    }

    /**
     * Applies the edit inside the current variant and rebuilds that same variant, carrying over
     * seconds and messageRes, so typing during a countdown or while an error shows keeps them; for
     * example, editing the email in CountdownState(form, 42) gives CountdownState(newForm, 42).
     */
    fun updateForm(transform: (FormState) -> FormState) {
        when (val current = state.value) {
            is FormState -> state.value = transform(current)
            is SendingCodeState -> state.value = SendingCodeState(transform(current.form))
            is CountdownState -> state.value = CountdownState(transform(current.form), current.seconds)
            is RegisteringState -> state.value = RegisteringState(transform(current.form))
            is RegisterSuccessState -> state.value = RegisterSuccessState(transform(current.form))
            is ErrorState -> state.value = ErrorState(transform(current.form), current.messageRes)
        }
    }

    /** Closes the error message, keeping what was typed. */
    fun dismissError() {
        // Outside an error this also returns to a plain FormState, and countdown ticks are then
        // ignored.
        state.value = currentForm()
    }

    fun register() {
        viewModelScope.launch {
            // Snapshot taken when the coroutine starts: the success state reuses it, while the
            // failure branch reads currentForm again to keep edits made during the request.
            val form = currentForm()
            val email = form.email
            // The code is sent only when verification is switched on; otherwise it is null even if
            // the field holds text.
            val emailCode = if (form.emailVerifyEnabled) form.verificationCode else null
            // The invite code goes out when it is forced, even if empty, or when it is non-blank;
            // for example, not forced with "  " gives null, and forced with "" sends "".
            val inviteCode = if (form.inviteForceEnabled || form.inviteCode.isNotBlank()) form.inviteCode else null

            authRepository.register(email, form.password, emailCode, inviteCode)
                .onFailure { error ->
                    state.value = ErrorState(
                        form = currentForm(),
                        messageRes = when (error) {
                            is ApiException -> error.stringResId ?: run {
                                // Backend messages about the verification code get their own text
                                val message = error.message.orEmpty()
                                // Used only when the ApiException has no resource id: a
                                // case-insensitive match on any of three keywords picks the
                                // invalid-code text, and anything else gets the generic failure;
                                // errors that are not ApiException show the network text.
                                if (
                                    message.contains("验证码", ignoreCase = true) ||
                                    message.contains("code", ignoreCase = true) ||
                                    message.contains("verification", ignoreCase = true)
                                ) {
                                    R.string.error_code_invalid
                                } else {
                                    R.string.error_register_failed
                                }
                            }
                            else -> R.string.error_network
                        },
                    )
                }
                .onSuccess {
                    state.value = RegisterSuccessState(form = form)
                }
        }
    }

    fun sendCode() {
        // The form is read before launching, so the email sent is the one present when the call is
        // made.
        val form = currentForm()
        viewModelScope.launch {
            // An ApiException's own resource id wins, falling back to the send-failed text; other
            // errors map to the network message.
            authRepository.sendVerificationCode(form.email, EmailCodePurpose.REGISTER)
                .onFailure { error ->
                    state.value = ErrorState(
                        form = currentForm(),
                        messageRes = if (error is ApiException) error.stringResId ?: R.string.error_send_code_failed else R.string.error_network,
                    )
                }
                .onSuccess {
                    // Cancelling first keeps two collectors from writing competing ticks after
                    // repeated sends.
                    countdownJob?.cancel()
                    // Shows the countdown at once with 0 seconds until the first tick arrives.
                    state.value = CountdownState(form = currentForm(), seconds = 0)
                    countdownJob = viewModelScope.launch {
                        // After an error, a success or a dismissal the ticks are ignored, but
                        // collection goes on until the flow ends or the job is cancelled.
                        countdown.countdown().collect { remaining ->
                            val current = state.value
                            when (current) {
                                is SendingCodeState -> state.value = CountdownState(current.form, remaining)
                                is CountdownState -> state.value = CountdownState(current.form, remaining)
                                else -> Unit
                            }
                        }
                    }
                }
        }
    }
}
