/*
 * Fetches the panel's register settings through safeApiCall and sets the login state from the
 * Result: RegisterConfigReadyState with both flags, or ErrorState. Both branches re-read the form,
 * so input typed during the request is kept.
 */
package app.login

import app.network.safeApiCall
import com.cyravex.app.R
import com.cyravex.app.data.remote.ApiException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The register check's body, run in registerCheckJob: reads the panel's register settings. */
class RegisterCheckCoroutine(
    private val viewModel: LoginViewModel,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        safeApiCall { viewModel.repository.authApi.fetchRegisterConfig() }
            .onSuccess { config ->
                viewModel.loginState.value =
                    RegisterConfigReadyState(viewModel.readForm(), config.isEmailVerify, config.isInviteForce)
            }
            .onFailure { error ->
                val messageRes = if (error is ApiException) error.stringResId ?: R.string.api_get_register_config_failed else R.string.error_network
                // An ApiException's own string is used when it has one, else the register-config
                // message; non-API failures get the network message.
                viewModel.loginState.value = ErrorState(viewModel.readForm(), messageRes)
            }
    }
}
