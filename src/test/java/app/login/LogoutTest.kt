/*
 * Logs a user in through the repository, then taps OK on a ConfirmDialog wired to
 * SubscribeViewModel.logout. It checks that the logout clears the local session and also revokes
 * the token on the panel. userInfoStatus calls user/info with the old auth data over a plain
 * HttpURLConnection outside the app's client, so it sees only the panel's answer for that token.
 */
package app.login

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import app.account.awaitMain
import app.login.ui.ConfirmDialog
import app.profile.SubscribeViewModel
import app.util.ExpiryFormatter
import com.cyravex.app.host.ScreenDriver
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LogoutTest {
    private val app = AuthFixture(RuntimeEnvironment.getApplication())

    @After
    fun stop() = app.panel.stop()

    /** The HTTP status the panel gives user/info for [authData]. */
    private fun userInfoStatus(authData: String): Int {
        val connection = URL("${app.panel.apiUrl}user/info").openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", authData)
        // Reading responseCode sends the request; the connection is closed once the code is read.
        return connection.responseCode.also { connection.disconnect() }
    }

    @Test
    fun theConfirmDialogLogsOutRevokingTheServerSession() {
        app.panel.addUser("eve@example.com", "secret-one")
        runBlocking { app.repository.login("eve@example.com", "secret-one").getOrThrow() }
        // Captured before logout, because logout clears it from the store.
        val authData = app.sessionStore.authData()!!
        // A 200 here shows the token worked before logout, so the later 403 comes from the logout.
        assertEquals(200, userInfoStatus(authData))

        val profile = SubscribeViewModel(app.account, app.sessionManager, app.repository, ExpiryFormatter())
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = ComposeView(activity)
        view.setContent { ConfirmDialog(onConfirm = profile::logout, onCancel = {}) }
        activity.setContentView(view)
        val screen = ScreenDriver(activity).also { it.idle() }
        screen.tap("OK")

        assertNull(app.sessionManager.sessionState.value)
        // A user logout is not flagged as an expired session.
        assertFalse(app.sessionManager.expired.value)
        assertNull(app.sessionStore.authData())
        // Polled instead of asserted once, because the panel's revocation can finish after the
        // local state is cleared.
        awaitMain { userInfoStatus(authData) == 403 }
    }
}
