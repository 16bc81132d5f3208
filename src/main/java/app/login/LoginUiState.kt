package app.login

/** The login screen's states. Every state carries the form, so typed input survives each change. */
sealed interface LoginUiState

/** What the user typed, and whether the login is to be remembered. */
data class LoginForm(
    val email: String,
    val password: String,
    val rememberMe: Boolean,
) : LoginUiState {
    companion object {
        /** copy() with defaults: a set bit of [mask] keeps that field of [form] (1 email, 2 password, 4 rememberMe). */
        @JvmStatic
        fun copyWith(form: LoginForm, email: String?, password: String?, rememberMe: Boolean?, mask: Int): LoginForm =
            LoginForm(
                if (mask and 1 != 0) form.email else email!!,
                if (mask and 2 != 0) form.password else password!!,
                if (mask and 4 != 0) form.rememberMe else rememberMe!!,
            )
    }
}

data class LoggingInState(val form: LoginForm) : LoginUiState

data class CheckingRegisterState(val form: LoginForm) : LoginUiState

/** The panel's register settings, handed to the register route. */
data class RegisterConfigReadyState(
    val form: LoginForm,
    val emailVerify: Boolean,
    val inviteForce: Boolean,
) : LoginUiState

data class LoginSuccessState(val form: LoginForm) : LoginUiState

data class ErrorState(val form: LoginForm, val messageRes: Int) : LoginUiState
