/*
 * Drives the forgot-password Compose screen as a user would, through ScreenDriver. It sends a code
 * to a panel user and waits out the start of the countdown. Then it types the code the panel
 * recorded and a new password, resets, and follows the link back to login.
 */
package forgotpassword

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import app.login.AuthFixture
import app.ui.forgot.ForgotPasswordScreen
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

/** The forgot-password screen as a user sees it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ForgotPasswordScreenTest {
    private val app = AuthFixture(RuntimeEnvironment.getApplication())

    @After
    fun stop() = app.panel.stop()

    @Test
    fun resetsThePasswordAndGoesBackToLogin() {
        app.panel.addUser("ida@example.com", "secret-one")
        // A bare ComponentActivity hosts the screen, with no app navigation around it; setup
        // brings it to resumed.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val viewModel = ForgotPasswordViewModel(app.repository, CountdownProvider())
        // Records which callback ran: the first lambda passed is the back action, the second the
        // way to login.
        val back = mutableListOf<String>()
        val view = ComposeView(activity)
        view.setContent { ForgotPasswordScreen({ back += "back" }, { back += "login" }, viewModel) }
        activity.setContentView(view)
        // idle runs the first composition, so the fields exist before typing.
        val screen = ScreenDriver(activity).also { it.idle() }

        screen.type("E-mail", "ida@example.com")
        screen.tap("Send code")
        // Half a second of main-thread time lets the code request reach the panel and the
        // countdown begin; its label is expected as the exact text "60 s".
        screen.idle(500)
        assertTrue(screen.texts().toString(), "60 s" in screen.texts())
        // The code is read from what the panel recorded for that address; !! fails the test if
        // none was sent.
        screen.type("E-mail code", app.panel.lastEmailCode("ida@example.com")!!)
        screen.type("New password", "secret-two")
        screen.tap("Reset password")
        screen.idle(500)
        screen.tap("Back to login")
        // Exactly one callback ran, and it was login; the back action was never called.
        assertEquals(listOf("login"), back)
    }
}
