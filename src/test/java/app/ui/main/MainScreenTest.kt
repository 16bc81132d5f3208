/*
 * Composes the home page over a HomeFixture with a paid plan and records which navigation
 * callbacks fire. The test waits for hasPlan before composing, so the plan name is on screen. It
 * taps the top bar entries, then opens the proxy mode dialog and picks global. It waits for the
 * view model's proxyMode before checking that the dialog has closed.
 */
package app.ui.main

import app.nav.compose.Pages
import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import app.dashboard.HomeFixture
import app.dashboard.runUntil
import com.cyravex.app.R
import com.cyravex.app.host.ScreenDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The home page (MainScreen) drawn through the page host's call, over the home view model. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainScreenTest {
    private val f = HomeFixture(paid = true)

    @After
    fun stop() = f.close()

    @Test
    fun theHomePageOpensItsPagesAndSwitchesTheProxyModeThroughItsDialog() {
        val home = f.home()
        // runUntil drives the fixture until the plan has loaded.
        runUntil { home.state.value.hasPlan }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val opened = mutableListOf<String>()
        activity.setContentView(ComposeView(activity).apply {
            setContent {
                // Collecting the state inside the composition makes the page recompose when the
                // mode changes.
                val data = home.state.collectAsState().value
                // Callbacks in order: proxy, plans, invite, settings, notices, subscription; each
                // one appends its name.
                Pages.homePage(
                    home, data, { opened += "proxy" }, { opened += "plans" }, { opened += "invite" }, { opened += "settings" },
                    { opened += "notices" }, { opened += "subscription" }, currentComposer, 0,
                )
            }
        })
        val screen = ScreenDriver(activity)
        screen.idle(200)
        assertTrue(screen.texts().toString(), screen.texts().any { home.state.value.planName in it })

        screen.tap(activity.getString(R.string.top_bar_support))
        screen.tap(activity.getString(R.string.top_bar_notices))
        screen.tap(activity.getString(R.string.top_bar_profile))
        // Taps call the page's callbacks synchronously, so the list is complete without idling.
        assertEquals(listOf("settings", "invite", "notices"), opened)

        // The mode row's text starts with the label and goes on with the current mode, so it is
        // found by prefix.
        val modeRow = screen.texts().first { it.startsWith(activity.getString(R.string.label_proxy_mode)) }
        screen.tap(modeRow)
        screen.tap(activity.getString(R.string.proxy_mode_global))
        // Waits until the view model stores the escaped label that the global choice sets.
        runUntil { home.state.value.proxyMode == "\u5168\u5c40" }
        screen.idle(100)
        // The global mode description belongs to the dialog, so its absence shows that the dialog
        // closed after the choice.
        assertTrue(screen.texts().none { it == activity.getString(R.string.proxy_mode_global_desc) })
    }
}
