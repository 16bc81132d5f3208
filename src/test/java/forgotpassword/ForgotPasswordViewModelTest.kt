package forgotpassword

import android.app.Application
import android.os.Looper
import app.account.awaitMain
import app.login.AuthFixture
import app.login.LoginSuccessState
import app.login.LoginViewModel
import app.util.CountdownProvider
import com.cyravex.app.R
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ForgotPasswordViewModelTest {
    private val app = AuthFixture(RuntimeEnvironment.getApplication())
    /**
     * Each test gets a new view model. The countdown follows the looper's clock rather than real
     * time.
     */
    private val viewModel = ForgotPasswordViewModel(app.repository, CountdownProvider())

    @After
    fun stop() = app.panel.stop()

    @Test
    fun resetsWithTheMailedCodeThenLogsInWithTheNewPassword() {
        app.panel.addUser("fay@example.com", "secret-one")
        viewModel.updateState { it.copy(email = "fay@example.com") }
        viewModel.sendCode()
        // Checked straight after the call, before the panel has answered.
        assertTrue(viewModel.uiState.value is SendingCode)
        // Waits for the panel's answer to turn the state into the countdown's first value.
        awaitMain { (viewModel.uiState.value as? Countdown)?.seconds == 60 }
        // A second tap during the countdown sends nothing.
        viewModel.sendCode()
        // Compared as a whole: the same form and still 60, not SendingCode again.
        assertEquals(Countdown(viewModel.currentForm(), 60), viewModel.uiState.value)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Two seconds of looper time, one tick a second: 60 - 2 = 58.
        assertEquals(58, (viewModel.uiState.value as Countdown).seconds)

        // The code the panel recorded for this address and the new password go into the form in
        // one update.
        viewModel.updateState { it.copy(verificationCode = app.panel.lastEmailCode("fay@example.com")!!, newPassword = "secret-two") }
        viewModel.reset()
        awaitMain { viewModel.uiState.value is ResetSuccess }
        // The countdown's next ticks leave the success as it is.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(viewModel.uiState.value is ResetSuccess)

        // A new login view model on the same repository shows that the panel now accepts
        // secret-two.
        val login = LoginViewModel(app.repository)
        login.onAccountChange("fay@example.com")
        login.onPasswordChange("secret-two")
        login.login()
        awaitMain { login.uiState.value is LoginSuccessState }
    }

    @Test
    fun missingFieldsAndAWrongCodeGiveTheirMessages() {
        app.panel.addUser("gus@example.com", "secret-one")
        viewModel.sendCode()
        // With an empty form the error is set at once, and it holds the empty Form.
        assertEquals(ErrorState(Form("", "", ""), R.string.error_email_required), viewModel.uiState.value)
        viewModel.updateState { it.copy(email = "gus@example.com") }
        viewModel.reset()
        // With code and new password both empty, reset reports the code first.
        assertEquals(R.string.error_code_invalid, (viewModel.uiState.value as ErrorState).messageRes)
        viewModel.updateState { it.copy(verificationCode = "000000") }
        // 000000 passes the form check, so the missing new password is reported next.
        viewModel.reset()
        assertEquals(R.string.error_new_password_required, (viewModel.uiState.value as ErrorState).messageRes)
        viewModel.dismissError()

        viewModel.updateState { it.copy(newPassword = "secret-two") }
        viewModel.reset()
        // With every field filled, reset moves to Resetting and only the panel can refuse it.
        assertTrue(viewModel.uiState.value is Resetting)
        awaitMain { viewModel.uiState.value is ErrorState }
        // The panel's refusal of the wrong code maps to the same message as the empty-code check.
        assertEquals(R.string.error_code_invalid, (viewModel.uiState.value as ErrorState).messageRes)
    }
}
