package app.login

import androidx.lifecycle.ViewModel
import app.auth.AuthRepository
import app.ui.bridge.ActionDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The login screen: the form, the login itself (SignInCoroutine), the remembered credentials kept in
 * the credential store under "email" and "password", and the register check (RegisterCheckCoroutine) that
 * opens the register route with the panel's settings.
 */
class LoginViewModel(val repository: AuthRepository) : ViewModel() {

    /** Starts with the remembered login filled in; "remember me" stays on while one is saved. */
    val loginState = MutableStateFlow<LoginUiState>(savedForm())
    val uiState: StateFlow<LoginUiState> = loginState.asStateFlow()

    var loginJob: Job? = null
    var registerCheckJob: Job? = null

    private fun savedForm(): LoginForm {
        val prefs = repository.credentialStore.prefs
        val email = prefs.getString("email", null)
        return LoginForm(email.orEmpty(), prefs.getString("password", null).orEmpty(), email != null)
    }

    /** Every state wraps the form, so this is always the latest input. */
    fun readForm(): LoginForm = when (val state = loginState.value) {
        is LoginForm -> state
        is LoggingInState -> state.form
        is CheckingRegisterState -> state.form
        is RegisterConfigReadyState -> state.form
        is LoginSuccessState -> state.form
        is ErrorState -> state.form
    }

    /** Rebuilds the current state around the edited form, keeping its kind and message. */
    private fun updateForm(transform: (LoginForm) -> LoginForm) {
        loginState.value = when (val state = loginState.value) {
            is LoginForm -> transform(state)
            is LoggingInState -> LoggingInState(transform(state.form))
            is CheckingRegisterState -> CheckingRegisterState(transform(state.form))
            is RegisterConfigReadyState -> state.copy(form = transform(state.form))
            is LoginSuccessState -> LoginSuccessState(transform(state.form))
            is ErrorState -> ErrorState(transform(state.form), state.messageRes)
        }
    }

    fun onAccountChange(value: String) = updateForm { it.copy(email = value) }

    fun onPasswordChange(value: String) = updateForm { it.copy(password = value) }

    // The handlers' bodies are ActionDispatcher's variants 27, 28 and its register-check branch (as
    // the references viewModel::login, ::toggleRememberMe and ::checkRegisterConfig).
    fun login() {
        ActionDispatcher(0, this, LoginViewModel::class.java, "login", "login()V", 0, 27).invoke()
    }

    fun toggleRememberMe() {
        ActionDispatcher(0, this, LoginViewModel::class.java, "toggleRememberMe", "toggleRememberMe()V", 0, 28).invoke()
    }

    fun checkRegisterConfig() {
        ActionDispatcher(0, this, LoginViewModel::class.java, "checkRegisterConfig", "checkRegisterConfig()V", 0, 29).invoke()
    }

    /** The loading overlay's cancel: stops the login or the register check. */
    fun cancelLoading() {
        loginJob?.cancel()
        registerCheckJob?.cancel()
        loginState.value = readForm()
    }

    fun dismissError() {
        loginState.value = readForm()
    }
}
