/*
 * Fills the register form through ScreenDriver using its visible labels, so the strings shown on
 * screen must match the ones typed here. The screen gets emailVerify true to match the panel
 * setting. Success is read from the SessionManager that the fixture's repository signs in through.
 */
package app.auth.register

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import app.login.AuthFixture
import app.ui.register.RegisterScreen
import app.util.CountdownProvider
import com.cyravex.app.host.ScreenDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The register screen as a user sees it, with the panel verifying e-mails. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RegisterScreenTest {
    private val app = AuthFixture(RuntimeEnvironment.getApplication())

    @After
    fun stop() = app.panel.stop()

    @Test
    fun sendsTheCodeThenRegistersSignedIn() {
        app.panel.setEmailVerify(true)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val viewModel = AuthViewModel(app.repository, CountdownProvider())
        val view = ComposeView(activity)
        // The view model is created here and passed in, so the screen drives the same
        // AuthViewModel the fixture's repository backs.
        view.setContent { RegisterScreen(emailVerify = true, inviteForce = false, onBack = {}, viewModel = viewModel) }
        activity.setContentView(view)
        val screen = ScreenDriver(activity).also { it.idle() }

        screen.type("E-mail", "hal@example.com")
        screen.type("Password", "secret-one")
        screen.tap("Send code")
        screen.idle(500)
        // The countdown text must be showing after the code is sent. On failure, the message lists
        // every text on screen.
        assertTrue(screen.texts().toString(), "60 s" in screen.texts())
        // The code comes from the panel's last mail to this address. The !! fails the test if no
        // code was sent.
        screen.type("E-mail code", app.panel.lastEmailCode("hal@example.com")!!)
        screen.tap("Register")
        screen.idle(500)
        assertEquals("hal@example.com", app.sessionManager.sessionState.value?.info?.email)
    }
}
