/*
 * Tests SettingsViewModel directly, with no UI, built from the same AppSession graph pieces as the
 * page test. Each reminder save moves uiState to UiStatus.Loading and then back to Idle, so
 * loaded() waits for Idle between actions. Reminders are read back from the panel, and a failed
 * save puts the switch back. The password form is set with updatePasswordForm and sent with
 * changePassword; passwordState and message report the outcome.
 */
package app.settings2

import android.app.Application
import app.account.AppSession
import app.account.awaitMain
import app.auth.AccountRepository
import app.prefs.LocaleHolder
import app.prefs.ThemePreference
import app.proxy.ProxyController
import com.cyravex.app.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private val session = AppSession(context)
    private val graph = session.graph

    /**
     * The view model is built when the test instance is, so each test first waits for it to reach
     * Idle before acting on reminders.
     */
    private val viewModel = SettingsViewModel(
        session.authRepository,
        graph.accountRepositoryProvider.get() as AccountRepository,
        graph.proxyControllerProvider.get() as ProxyController,
        graph.themePreferenceProvider.get() as ThemePreference,
        LocaleHolder(context),
    )

    @After
    fun stop() = session.close()

    /**
     * Pumps the main looper until the status is Idle; it is used after creation and after each
     * reminder setter, because each save passes through Loading.
     */
    private fun loaded() = awaitMain { viewModel.uiState.value.status == UiStatus.Idle }

    @Test
    fun remindersAreSavedOnThePanel() {
        loaded()
        assertTrue(viewModel.uiState.value.expireRemindEnabled)

        viewModel.setExpireRemind(false)
        // The setter switches to Loading at once, before the request finishes.
        assertEquals(UiStatus.Loading, viewModel.uiState.value.status)
        loaded()
        // Called only once the first save is done, so the two requests never overlap.
        viewModel.setTrafficRemind(false)
        loaded()

        val info = runBlocking { session.api.fetchUserInfo() }
        // The panel stores a disabled reminder as 0.
        assertEquals(0, info.remindExpire)
        assertEquals(0, info.remindTraffic)
        assertFalse(viewModel.uiState.value.expireRemindEnabled)
        assertFalse(viewModel.uiState.value.trafficRemindEnabled)
    }

    @Test
    fun reminderRevertsWhenSavingFails() {
        loaded()
        // Signing out makes the next panel request fail.
        session.signOut()

        viewModel.setTrafficRemind(false)
        loaded()

        // After the failed save, the switch is back on and the request-failed message is shown.
        assertTrue(viewModel.uiState.value.trafficRemindEnabled)
        assertEquals(R.string.common_request_failed, viewModel.uiState.value.messageRes)
    }

    @Test
    fun darkModeTunStackAndLanguage() {
        viewModel.setDarkMode(true)
        // Dark mode is written straight to the shared ThemePreference, with no need to wait.
        assertTrue((graph.themePreferenceProvider.get() as ThemePreference).darkMode.value)
        assertTrue(viewModel.uiState.value.darkMode)

        viewModel.setTunStack(TunStackMode.Mixed)
        // The tun stack is saved asynchronously, so the test waits for the state before reading
        // modePrefs, where it is stored as the lowercase name.
        awaitMain { viewModel.uiState.value.tunStack == TunStackMode.Mixed }
        assertEquals("mixed", (graph.proxyControllerProvider.get() as ProxyController).modePrefs.getString("tun_stack", null))

        viewModel.setLocaleTag("zh-CN")
        assertEquals("zh-CN", viewModel.uiState.value.localeTag)
        // A new LocaleHolder reads the same stored tag, so the choice outlives the view model.
        assertEquals("zh", LocaleHolder(context).currentLocale.value?.language)
    }

    @Test
    fun changePassword() {
        viewModel.updatePasswordForm(PasswordForm(session.password, "newsecret1", "newsecret1"))

        viewModel.changePassword()
        awaitMain { viewModel.message.value != null }

        assertEquals(R.string.settings_login_saved, viewModel.message.value?.messageRes)
        // On success the form goes back to IdleState.
        assertEquals(IdleState, viewModel.passwordState.value)
        runBlocking { session.api.login(session.email, "newsecret1") }
    }

    @Test
    fun mismatchedNewPasswordsAreNotSent() {
        viewModel.updatePasswordForm(PasswordForm(session.password, "newsecret1", "newsecret2"))

        viewModel.changePassword()

        // Mismatched new passwords are rejected locally: the hint appears at once, nothing is
        // submitted, and the old password still logs in.
        assertEquals(R.string.settings_login_input_hint, viewModel.message.value?.messageRes)
        assertFalse(viewModel.passwordState.value.isSubmitting)
        runBlocking { session.api.login(session.email, session.password) }
    }

    @Test
    fun wrongCurrentPasswordKeepsTheForm() {
        val form = PasswordForm("wrong-password", "newsecret1", "newsecret1")
        viewModel.updatePasswordForm(form)

        viewModel.changePassword()
        awaitMain { viewModel.message.value != null }

        assertEquals(R.string.settings_login_input_hint, viewModel.message.value?.messageRes)
        // A rejected current password keeps the typed form and only clears isSubmitting.
        assertEquals(FormState(form, isSubmitting = false), viewModel.passwordState.value)
    }
}
