/*
 * Checks the about page's manual update flow from start to finish. The remote config defaults are
 * swapped for a non-forced 1.3.0 release, and a fresh AppGraph fetches and activates them. The
 * page is composed over an UpdateViewModel stored under the key "update". Tapping check moves
 * uiState to Available and shows the title; tapping update now sets confirmed and emits
 * PromptAnswered. The defaults are a shared global, so they are saved on construction and restored
 * after each test.
 */
package app.ui.details

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.account.awaitMain
import app.di.AppGraph
import app.proxy.ProxyController
import com.cyravex.app.R
import com.cyravex.app.data.remote.config.RemoteConfig
import com.cyravex.app.host.ScreenDriver
import dagger.hilt.android.internal.modules.ApplicationContextModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AboutPageTest {
    private val savedDefaults = RemoteConfig.defaults

    @After
    fun restore() {
        RemoteConfig.defaults = savedDefaults
    }

    @Test
    fun manualCheckOffersTheNewVersionAndUpdateNowAnswersIt() {
        // Non-forced, so the offer waits for the check button instead of appearing on load.
        RemoteConfig.defaults = savedDefaults.copy(versionName = "1.3.0", forceFlag = false, title = "1.3", body = "Faster")
        val graph = AppGraph(ApplicationContextModule(RuntimeEnvironment.getApplication()))
        val remoteConfig = graph.remoteConfigProvider.get()
        // fetch, then activate, so the current values hold the new defaults before the view model
        // is built.
        remoteConfig.fetch(); remoteConfig.activate()
        val viewModel = UpdateViewModel(remoteConfig, graph.proxyControllerProvider.get() as ProxyController)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Stored under the explicit key "update" instead of the default class key.
        ViewModelProvider.create(activity.viewModelStore, viewModelFactory { initializer { viewModel } })["update", UpdateViewModel::class.java]
        activity.setContentView(ComposeView(activity).apply { setContent { app.nav.compose.Pages.aboutPage({}, currentComposer, 0) } })
        val screen = ScreenDriver(activity)
        screen.idle(200)

        screen.tap(activity.getString(R.string.about_check_update))
        awaitMain { viewModel.uiState.value is Available }
        screen.idle()
        // The title is formatted with the offered version, so it matches only if Available carries
        // 1.3.0.
        assertTrue(screen.texts().toString(), activity.getString(R.string.update_available_title, "1.3.0") in screen.texts())

        screen.tap(activity.getString(R.string.update_now))
        assertTrue(viewModel.confirmed)
        assertEquals(PromptAnswered, viewModel.effects.value)
    }
}
