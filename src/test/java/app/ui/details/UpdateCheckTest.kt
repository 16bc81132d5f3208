/*
 * Tests the decisions UpdateViewModel makes over a real AppGraph whose remote config offers a
 * chosen version. viewModel() rewrites the global RemoteConfig.defaults, fetches and activates
 * them, then builds the view model; restore puts the original defaults back after each test. A
 * forced newer version is offered with no call, and a non-forced one only after checkForUpdate. A
 * later config is picked up when updatesEnabled is set. A check with nothing newer gives UpToDate
 * and a one-shot tip.
 */
package app.ui.details

import android.app.Application
import app.account.awaitMain
import app.di.AppGraph
import app.proxy.ProxyController
import com.cyravex.app.R
import com.cyravex.app.data.remote.config.RemoteConfig
import dagger.hilt.android.internal.modules.ApplicationContextModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpdateCheckTest {
    private val savedDefaults = RemoteConfig.defaults

    @After
    fun restore() {
        RemoteConfig.defaults = savedDefaults
    }

    /** The update view model over the app's graph, with the remote config offering [version]. */
    private fun viewModel(version: String, force: Boolean): UpdateViewModel {
        // Only the version and the force flag change between tests; title and body stay fixed, so
        // whole Available values can be compared.
        RemoteConfig.defaults = savedDefaults.copy(versionName = version, forceFlag = force, title = "1.3", body = "Faster")
        val graph = AppGraph(ApplicationContextModule(RuntimeEnvironment.getApplication()))
        val remoteConfig = graph.remoteConfigProvider.get()
        remoteConfig.fetch(); remoteConfig.activate()
        return UpdateViewModel(remoteConfig, graph.proxyControllerProvider.get() as ProxyController)
    }

    @Test
    fun forcedUpdateIsOfferedAtOnce() {
        val viewModel = viewModel("1.3.0", force = true)

        awaitMain { viewModel.uiState.value is Available }

        assertEquals(Available("1.3.0", "1.3", "Faster", true), viewModel.uiState.value)
    }

    @Test
    fun optionalUpdateWaitsForTheManualCheck() {
        val viewModel = viewModel("1.3.0", force = false)
        // Reaching Idle rather than Available shows that the non-forced offer was held back.
        awaitMain { viewModel.uiState.value == Idle }

        viewModel.checkForUpdate()
        awaitMain { viewModel.uiState.value is Available }

        assertEquals(false, (viewModel.uiState.value as Available).force)
    }

    @Test
    fun optionalUpdateIsOfferedWithTheNextConfigWhenUpdatesAreEnabled() {
        // 1.2.2 gives no offer, as manualCheckOnTheLatestVersion shows, so any offer here comes
        // from the later config.
        val viewModel = viewModel("1.2.2", force = false)
        viewModel.updatesEnabled = true

        // Changing the defaults and fetching again on the same remote config pushes 1.3.0 to the
        // existing view model.
        RemoteConfig.defaults = RemoteConfig.defaults.copy(versionName = "1.3.0")
        viewModel.remoteConfig.fetch(); viewModel.remoteConfig.activate()
        awaitMain { viewModel.uiState.value is Available }

        assertEquals(Available("1.3.0", "1.3", "Faster", false), viewModel.uiState.value)
    }

    @Test
    fun manualCheckOnTheLatestVersion() {
        val viewModel = viewModel("1.2.2", force = false)

        viewModel.checkForUpdate()
        awaitMain { viewModel.tip.value != null }

        assertEquals(UpToDate, viewModel.uiState.value)
        assertEquals(R.string.update_latest, viewModel.tip.value?.messageRes)
        // The tip is one-shot: consumeTip sets it back to null.
        viewModel.consumeTip()
        assertEquals(null, viewModel.tip.value)
    }
}
