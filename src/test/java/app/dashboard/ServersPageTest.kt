package app.dashboard

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import com.bumptech.glide.c_2
import com.cyravex.app.R
import com.cyravex.app.host.ScreenDriver
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The server page drawn through the page host's call, over the app's view model. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServersPageTest {
    private val f = HomeFixture(paid = true)
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val screen = ScreenDriver(activity)

    @After
    fun stop() = f.close()

    private fun show(content: @androidx.compose.runtime.Composable () -> Unit) =
        activity.setContentView(ComposeView(activity).apply { setContent(content) })

    @Test
    fun theServerPageSelectsATappedNodeAndMeasuresTheNodes() {
        runBlocking { f.manager.ensureProfile(); f.controller.profiles.ensureStarted() }
        val servers = f.servers()
        var updates = 0
        show { c_2.s(0, currentComposer, servers, { updates++ }, {}) }
        runUntil { "Japan 01" in screen.texts() }

        screen.tap("Japan 01")
        runUntil { servers.uiState.value.selectedId != null }
        assertEquals("Japan 01", f.controller.prefs.getString("selected_node", null))

        screen.tap(activity.getString(R.string.server_speed_test))
        runUntil { !servers.uiState.value.isTesting && screen.texts().any { it.endsWith(" ms") } }
        screen.tap(activity.getString(R.string.dashboard_update_subscription))
        assertEquals(1, updates)
    }
}
