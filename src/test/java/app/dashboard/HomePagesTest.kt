/*
 * Draws the home and server pages through Pages' calls in a Robolectric activity, over view models
 * from one paid HomeFixture, and drives them by tapping texts with ScreenDriver. The home tests
 * walk the VPN consent flow. They set the shadow's prepare result, tap connect and feed a result
 * back for the consent activity. They then check the state, started services, clipboard and page
 * callbacks. The server test taps a node, runs the speed test and presses the update button. stop
 * closes the fixture and resets the static VPN shadow after each test.
 */
package app.dashboard

import app.nav.compose.Pages
import android.app.Activity
import android.app.Application
import android.content.ClipboardManager
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import com.cyravex.app.R
import com.cyravex.app.host.ScreenDriver
import com.github.kr328.clash.service.TunService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowVpnService

/** The home page's connect control and the server page, drawn through the page host's calls over the app's view models. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomePagesTest {
    /**
     * Built per test instance, so each test has its own panel, core binding and session.
     */
    private val f = HomeFixture(paid = true)
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val screen = ScreenDriver(activity)

    @After
    fun stop() {
        f.close()
        ShadowVpnService.reset()
    }

    private fun show(content: @androidx.compose.runtime.Composable () -> Unit) =
        activity.setContentView(ComposeView(activity).apply { setContent(content) })

    @Test
    fun theHomePageConnectsFromItsButtonAndOpensTheServerPage() {
        val home = f.home()
        runUntil { home.state.value.hasPlan }
        var serverPages = 0
        // homePage gets the view model and the collected state; the fourth lambda counts how often
        // the server page is asked for, the other callbacks do nothing.
        show { Pages.homePage(home, home.state.collectAsState().value, {}, { serverPages++ }, {}, {}, {}, {}, currentComposer, 0) }
        // The disconnected status showing means the page is drawn before the connect tap.
        runUntil { activity.getString(R.string.status_disconnected) in screen.texts() }

        // The system asks for the VPN permission; granted, the core's service starts.
        ShadowVpnService.setPrepareResult(Intent("android.net.vpn.CONSENT"))
        screen.tap(activity.getString(R.string.connect_subtitle))
        assertTrue(activity.getString(R.string.status_connecting) in screen.texts())
        // The consent intent was started for a result; answering RESULT_OK is the user granting
        // the permission, after which the core's service starts.
        val consent = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, Intent())
        runUntil { shadowOf(f.app).peekNextStartedService() != null }
        assertEquals(TunService::class.java.name, shadowOf(f.app).nextStartedService.component!!.className)

        // The exit IP's row copies the IP.
        val ip = home.state.value.currentIp
        // The IP row's text begins with IP and the address; tapping it must put just the address
        // on the clipboard.
        screen.tap(screen.texts().first { it.startsWith("IP $ip") })
        val clip = f.app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!
        assertEquals(ip, clip.getItemAt(0).text.toString())

        // The server card's node row (its label and the node, one tappable row).
        screen.tap(activity.getString(R.string.label_server_node) + " " + home.state.value.serverName)
        // One tap on the node row asks for the server page exactly once.
        assertEquals(1, serverPages)
    }

    @Test
    fun aRefusedVpnPermissionEndsTheConnectWithItsMessage() {
        val home = f.home()
        runUntil { home.state.value.hasPlan }
        show { Pages.homePage(home, home.state.collectAsState().value, {}, {}, {}, {}, {}, {}, currentComposer, 0) }
        runUntil { activity.getString(R.string.status_disconnected) in screen.texts() }
        ShadowVpnService.setPrepareResult(Intent("android.net.vpn.CONSENT"))
        screen.tap(activity.getString(R.string.connect_subtitle))
        val consent = shadowOf(activity).nextStartedActivityForResult
        // RESULT_CANCELED is the user refusing: the connect must end with the denial message and
        // without starting any service.
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_CANCELED, Intent())
        screen.idle()
        assertFalse(home.state.value.isConnecting)
        assertEquals(R.string.error_vpn_permission_denied, home.state.value.errorMessageRes)
        assertNull(shadowOf(f.app).peekNextStartedService())
    }

    @Test
    fun theServerPageSelectsATappedNodeAndMeasuresTheNodes() {
        // A profile must exist and be started before the page can list the core's nodes.
        runBlocking { f.manager.ensureProfile(); f.controller.profiles.ensureStarted() }
        val servers = f.servers()
        var updates = 0
        show { Pages.serversPage(0, currentComposer, servers, { updates++ }, {}) }
        runUntil { "Japan 01" in screen.texts() }

        screen.tap("Japan 01")
        runUntil { servers.uiState.value.selectedId != null }
        // The chosen node's name is stored under selected_node in the controller's preferences.
        assertEquals("Japan 01", f.controller.prefs.getString("selected_node", null))

        screen.tap(activity.getString(R.string.server_speed_test))
        // The loop ends once testing is over and at least one delay in ms is drawn.
        runUntil { !servers.uiState.value.isTesting && screen.texts().any { it.endsWith(" ms") } }
        screen.tap(activity.getString(R.string.dashboard_update_subscription))
        // The update button only calls the page's callback, counted once here.
        assertEquals(1, updates)
    }
}
