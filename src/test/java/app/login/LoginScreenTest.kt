/*
 * Drives the Compose login screen in a Robolectric activity through ScreenDriver, tapping and
 * typing by visible text. Under the screen sits a LoginViewModel over AuthFixture's repository and
 * panel. The navigation callbacks only append strings to opened, so a test can check which route
 * was taken and with which arguments. The panel server is stopped after each test.
 */
package app.login

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import app.login.ui.LoginScreen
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

/** The login screen as a user sees it, over the app's view model and the panel stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginScreenTest {
    private val app = AuthFixture(RuntimeEnvironment.getApplication())
    /**
     * Gets "forgot" for the forgot callback and "register" followed by the two booleans for the
     * register callback.
     */
    private val opened = mutableListOf<String>()

    @After
    fun stop() = app.panel.stop()

    private fun screen(): ScreenDriver {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = ComposeView(activity)
        val viewModel = LoginViewModel(app.repository)
        view.setContent {
            LoginScreen({ opened += "forgot" }, { verify, invite -> opened += "register $verify $invite" }, viewModel)
        }
        activity.setContentView(view)
        // Idles once before returning, so the first composition is done before any tap.
        return ScreenDriver(activity).also { it.idle() }
    }

    @Test
    fun logsInFromTheFormAndShowsTheMessagesOfItsErrors() {
        app.panel.addUser("ann@example.com", "secret-one")
        val screen = screen()
        screen.tap("Log in")
        // The assertion message is the full text list, so a failure shows what the screen
        // displayed instead.
        assertTrue(screen.texts().toString(), "Please enter your e-mail" in screen.texts())
        // Dismisses the error dialog so the following typing reaches the form fields.
        screen.tap("OK")

        screen.type("E-mail", "ann@example.com")
        screen.type("Password", "secret-two")
        screen.tap("Log in")
        // Gives the login request to the panel time to fail and the error dialog time to appear.
        screen.idle(500)
        assertTrue(screen.texts().toString(), "Could not log in. Check your e-mail and password." in screen.texts())
        screen.tap("OK")

        screen.type("Password", "secret-one")
        // Ticking Remember me makes a successful login save the e-mail in the credential store,
        // which the last assertion reads.
        screen.tap("Remember me")
        screen.tap("Log in")
        screen.idle(500)
        assertEquals("ann@example.com", app.sessionManager.sessionState.value?.info?.email)
        assertEquals("ann@example.com", app.credentials.prefs.getString("email", null))
    }

    @Test
    fun opensForgotPasswordAndRegisterWithThePanelSettings() {
        app.panel.setEmailVerify(false)
        app.panel.setInviteForce(true)
        val screen = screen()
        screen.tap("Forgot password?")
        screen.tap("Register")
        screen.idle(500)
        // The false and true in the register string are the two panel settings set at the top of
        // this test, passed on by the screen in that order.
        assertEquals(listOf("forgot", "register false true"), opened)
    }
}
