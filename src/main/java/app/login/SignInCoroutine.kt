package app.login

import com.cyravex.app.R
import com.cyravex.app.data.remote.ApiException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The login's body, run in loginJob: signs in with the form as it was when the login started. On
 * success the credentials are saved when "remember me" is on and forgotten otherwise.
 */
class SignInCoroutine(
    private val viewModel: LoginViewModel,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val form = viewModel.readForm()
        val repository = viewModel.repository
        repository.login(form.email, form.password)
            .onSuccess {
                val editor = repository.credentialStore.prefs.edit()
                if (form.rememberMe) {
                    editor.putString("email", form.email.trim()).putString("password", form.password)
                } else {
                    editor.remove("email").remove("password")
                }
                editor.apply()
                viewModel.loginState.value = LoginSuccessState(viewModel.readForm())
            }
            .onFailure { error ->
                val messageRes = if (error is ApiException) error.stringResId ?: R.string.error_login_failed else R.string.error_network
                viewModel.loginState.value = ErrorState(viewModel.readForm(), messageRes)
            }
    }
}
