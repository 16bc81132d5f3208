/*
 * Builds the screen for an auth route: kind 0 shows the login screen, kind 1 the forgot-password
 * screen, and any other kind the register screen. Each callback is cached in the composer. It is
 * rebuilt only when composer.i reports the controller changed or the cached slot still holds the
 * empty marker W.k.a, so recompositions pass the same callback objects. Every callback wraps the
 * same controller, and the NavCallback kind picks its action.
 */
package app.nav.compose

import app.image.CallbackDispatcher
import app.ui.forgot.ForgotPasswordScreens
import app.ui.login.LoginScreens
import app.ui.register.RegisterScreens

/** Composable content of the auth routes, selected by [kind]. */
class ComposableRoute(controller: h3.z_2, kind: Int) : a9.g_2 {
    @JvmField
    val kind: Int = kind

    @JvmField
    val controller: h3.z_2 = controller

    @Suppress("UNCHECKED_CAST")
    override fun c(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = composer as W.o_2
                // Each cached callback sits between a composer.S call with its own numeric key and
                // a matching composer.p(false). Keep the keys distinct and the calls paired when
                // adding callbacks.
                composer.S(17295988)
                val controller = this.controller
                val controllerChanged = composer.i(controller)
                var onForgotPassword = composer.H()
                val empty = W.k.a
                if (controllerChanged || onForgotPassword === empty) {
                    // NavCallback kind 0 navigates to auth/forgot when the user asks to reset the
                    // password.
                    onForgotPassword = NavCallback(controller, 0)
                    composer.d0(onForgotPassword)
                }
                composer.p(false)
                composer.S(17300680)
                val controllerChangedAgain = composer.i(controller)
                var onNavigate = composer.H()
                if (controllerChangedAgain || onNavigate === empty) {
                    // CallbackDispatcher(1, controller) serves as the two-argument onNavigate
                    // handler that the login screen receives.
                    onNavigate = CallbackDispatcher(1, controller)
                    composer.d0(onNavigate)
                }
                composer.p(false)
                LoginScreens.loginScreen(
                    onForgotPassword as a9.a_2,
                    onNavigate as a9.e_2,
                    null,
                    composer,
                    0
                )
                return Unit
            }
            1 -> {
                val composer = composer as W.o_2
                composer.S(17313926)
                val controller = this.controller
                val controllerChanged = composer.i(controller)
                var onBack = composer.H()
                val empty = W.k.a
                if (controllerChanged || onBack === empty) {
                    // Kind 1 calls controller.b(), while kind 2 below pops down to auth/login, so
                    // the two forgot-password callbacks lead to different places.
                    onBack = NavCallback(controller, 1)
                    composer.d0(onBack)
                }
                composer.p(false)
                composer.S(17318026)
                val controllerChangedAgain = composer.i(controller)
                var onBackToLogin = composer.H()
                if (controllerChangedAgain || onBackToLogin === empty) {
                    onBackToLogin = NavCallback(controller, 2)
                    composer.d0(onBackToLogin)
                }
                composer.p(false)
                ForgotPasswordScreens.forgotPasswordScreen(
                    onBack as a9.a_2,
                    onBackToLogin as a9.a_2,
                    null,
                    composer,
                    0
                )
                return Unit
            }
            else -> {
                val backStackEntry = entry as h3.j
                val composer = composer as W.o_2
                val savedStateController = backStackEntry.h
                val arguments = savedStateController.a()
                // A null arguments bundle makes both flags false, and a bundle lacking the key
                // also yields false through Bundle.getBoolean's default.
                val emailVerify = if (arguments != null) arguments.getBoolean("emailVerify") else false
                val argumentsAgain = savedStateController.a()
                val inviteForce = if (argumentsAgain != null) argumentsAgain.getBoolean("inviteForce") else false
                composer.S(17355430)
                val controller = this.controller
                val controllerChanged = composer.i(controller)
                var onBack = composer.H()
                if (controllerChanged || onBack === W.k.a) {
                    // Kind 3 calls controller.b(), the same action as kind 1.
                    onBack = NavCallback(controller, 3)
                    composer.d0(onBack)
                }
                composer.p(false)
                RegisterScreens.registerScreen(emailVerify, inviteForce, onBack as a9.a_2, null, composer, 0)
                return Unit
            }
        }
    }
}
