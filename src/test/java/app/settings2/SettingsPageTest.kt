/*
 * Composes the settings page in a bare ComponentActivity over a SettingsViewModel built from an
 * AppSession's graph, then changes the password through the page's own fields. The view model is
 * registered in the activity's store before the page is composed. The test types into labelled
 * fields, taps the button and waits for the view model's message. It then proves on the panel that
 * the new password logs in.
 */
package app.settings2

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.account.AppSession
import app.account.awaitMain
import app.auth.AccountRepository
import app.prefs.LocaleHolder
import app.proxy.ProxyController
import app.prefs.ThemePreference
import com.cyravex.app.R
import com.cyravex.app.host.ScreenDriver
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsPageTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The session holds a signed-in account on the panel and is closed after each test.
     */
    private val session = AppSession(context)

    @After
    fun stop() = session.close()

    @Test
    fun changePasswordFromThePage() {
        val graph = session.graph
        val viewModel = SettingsViewModel(
            session.authRepository,
            graph.accountRepositoryProvider.get() as AccountRepository,
            graph.proxyControllerProvider.get() as ProxyController,
            graph.themePreferenceProvider.get() as ThemePreference,
            LocaleHolder(context),
        )
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Registers this instance in the activity's view model store under the default class key,
        // so a lookup of SettingsViewModel from that store returns it.
        ViewModelProvider.create(activity.viewModelStore, viewModelFactory { initializer { viewModel } })[SettingsViewModel::class.java]
        // Calls the settings page with a no-op back callback.
        activity.setContentView(ComposeView(activity).apply { setContent { app.nav.compose.Pages.settingsPage({}, currentComposer, 0) } })
        val screen = ScreenDriver(activity)
        // Lets the first composition and load settle before checking that the expiry reminder
        // entry is shown.
        screen.idle(200)
        assertTrue(screen.texts().toString(), activity.getString(R.string.settings_action_expire_remind) in screen.texts())

        screen.type(activity.getString(R.string.settings_old_password), session.password)
        screen.type(activity.getString(R.string.settings_new_password), "newsecret1")
        screen.type(activity.getString(R.string.settings_confirm_password), "newsecret1")
        screen.tap(activity.getString(R.string.settings_change_password))
        // The request completes asynchronously, and the message is set only when its result
        // arrives.
        awaitMain { viewModel.message.value != null }
        screen.idle()

        assertTrue(screen.texts().toString(), activity.getString(R.string.settings_login_saved) in screen.texts())
        // Logging in with the new password works only if the panel saved it.
        runBlocking { session.api.login(session.email, "newsecret1") }
    }
}
