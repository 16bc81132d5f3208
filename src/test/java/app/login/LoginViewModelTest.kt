/*
 * Checks LoginViewModel directly, without UI. Form fields are set through its change handlers,
 * login and the register check run against AuthFixture's panel, and awaitMain runs the main looper
 * until the async result arrives. The tests cover a remembered login across view model instances,
 * the local empty-field messages, the failed-login message and the register settings passed on in
 * state.
 */
package app.login

import android.app.Application
import app.account.awaitMain
import com.cyravex.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginViewModelTest {
    private val app = AuthFixture(RuntimeEnvironment.getApplication())

    @After
    fun stop() = app.panel.stop()

    @Test
    fun logsInAndRemembersTheLoginUntilUnticked() {
        app.panel.addUser("ann@example.com", "secret-one")
        val viewModel = LoginViewModel(app.repository)
        viewModel.onAccountChange("ann@example.com")
        viewModel.onPasswordChange("secret-one")
        // The form starts unticked, so one toggle turns remember on.
        viewModel.toggleRememberMe()
        viewModel.login()
        awaitMain { viewModel.uiState.value is LoginSuccessState }
        assertEquals("ann@example.com", app.sessionManager.sessionState.value?.info?.email)

        // A second view model reads the remembered form back, so the saved login outlives the
        // first instance.
        val next = LoginViewModel(app.repository)
        assertEquals(LoginForm("ann@example.com", "secret-one", true), next.readForm())
        // Unticking on the new instance clears what was saved, so a third instance reads an empty
        // form.
        next.toggleRememberMe()
        assertEquals(LoginForm("", "", false), LoginViewModel(app.repository).readForm())
    }

    @Test
    fun emptyFieldsAndAWrongPasswordGiveTheirMessages() {
        app.panel.addUser("bob@example.com", "secret-one")
        val viewModel = LoginViewModel(app.repository)
        // An empty e-mail is rejected before any request, so the state is checked at once with no
        // wait.
        viewModel.login()
        assertEquals(ErrorState(LoginForm("", "", false), R.string.error_email_required), viewModel.uiState.value)
        // Clears the error state so the next login starts from the form again.
        viewModel.dismissError()
        viewModel.onAccountChange("bob@example.com")
        viewModel.login()
        assertEquals(R.string.error_password_required, (viewModel.uiState.value as ErrorState).messageRes)

        viewModel.onPasswordChange("secret-two")
        viewModel.login()
        // A wrong password needs a round trip to the panel, so this one is awaited.
        awaitMain { viewModel.uiState.value is ErrorState }
        assertEquals(R.string.error_login_failed, (viewModel.uiState.value as ErrorState).messageRes)
        // A null session shows the failed login stored nothing.
        assertNull(app.sessionManager.sessionState.value)
    }

    @Test
    fun registerCheckHandsOnThePanelSettings() {
        app.panel.setEmailVerify(true)
        val viewModel = LoginViewModel(app.repository)
        viewModel.checkRegisterConfig()
        awaitMain { viewModel.uiState.value !is CheckingRegisterState }
        // The true follows from setEmailVerify(true); the false is what the panel reports for the
        // setting this test leaves untouched.
        assertEquals(RegisterConfigReadyState(LoginForm("", "", false), true, false), viewModel.uiState.value)
    }
}
