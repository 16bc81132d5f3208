/*
 * Adapts the login route's call to LoginScreen by wrapping the callbacks and filling in the view
 * model.
 */
package app.ui.login

import androidx.compose.runtime.Composer
import androidx.hilt.navigation.compose.hiltViewModel
import app.login.LoginViewModel
import app.login.ui.LoginScreen

/** The auth/login route's content in the compiled form the route calls. */
object LoginScreens {
    @JvmStatic
    fun loginScreen(
        onForgotPassword: () -> Any?,
        onRegister: (Any?, Any?) -> Any?,
        viewModel: LoginViewModel?,
        composer: Composer,
        changed: Int,
    ) {
        // This must stay paired with the endRestartGroup below, or the composer's group stack goes
        // out of step.
        composer.startRestartGroup(-1206390402)
        // A null view model is replaced by one from Hilt.
        LoginScreen({ onForgotPassword() }, { emailVerify, inviteForce -> onRegister(emailVerify, inviteForce) }, viewModel ?: hiltViewModel())
        composer.endRestartGroup()
    }
}
