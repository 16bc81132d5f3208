/*
 * Checks AuthViewModel's send-code countdown and its registration outcomes. JUnit builds a new
 * instance for each test method, so each test gets a fresh AuthFixture and PanelServer, and @After
 * stops that panel. The main looper's clock is advanced by hand, which makes the countdown seconds
 * exact.
 */
package app.auth.register

import android.app.Application
import android.os.Looper
import app.account.awaitMain
import app.login.AuthFixture
import app.util.CountdownProvider
import com.cyravex.app.R
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthViewModelTest {
    private val app = AuthFixture(RuntimeEnvironment.getApplication())
    private val viewModel = AuthViewModel(app.repository, CountdownProvider())

    @After
    fun stop() = app.panel.stop()

    /**
     * Throws ClassCastException, and so fails the test, whenever the state is not a
     * CountdownState.
     */
    private fun seconds() = (viewModel.uiState.value as CountdownState).seconds

    @Test
    fun sendsTheCodeCountsDownAndRegistersSignedIn() {
        app.panel.setEmailVerify(true)
        viewModel.updateForm { it.copy(email = "cy@example.com", password = "secret-one", emailVerifyEnabled = true) }
        viewModel.sendCode()
        awaitMain { (viewModel.uiState.value as? CountdownState)?.seconds == 60 }
        // Three seconds of looper time take the count from 60 to 57, one per second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(57, seconds())
        // Typing keeps the countdown; it ends at 0.
        viewModel.updateForm { it.copy(verificationCode = app.panel.lastEmailCode("cy@example.com")!!) }
        assertEquals(57, seconds())
        // Sixty more seconds would reach -3 by subtraction, but the count stops at 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertEquals(0, seconds())

        viewModel.register()
        awaitMain { viewModel.uiState.value is RegisterSuccessState }
        assertEquals("cy@example.com", app.sessionManager.sessionState.value?.info?.email)
    }

    @Test
    fun aWrongCodeAndAForcedInviteAreRefused() {
        app.panel.setEmailVerify(true)
        viewModel.updateForm { it.copy(email = "dee@example.com", password = "secret-one", verificationCode = "000000", emailVerifyEnabled = true) }
        viewModel.register()
        awaitMain { viewModel.uiState.value is ErrorState }
        assertEquals(R.string.error_code_invalid, (viewModel.uiState.value as ErrorState).messageRes)

        app.panel.setEmailVerify(false)
        app.panel.setInviteForce(true)
        viewModel.updateForm { it.copy(emailVerifyEnabled = false, inviteForceEnabled = true) }
        viewModel.register()
        // The state is already an ErrorState from the wrong code. Waiting for the type alone would
        // pass at once, so the wait names the new message.
        awaitMain { (viewModel.uiState.value as? ErrorState)?.messageRes == R.string.error_register_failed }
    }
}
