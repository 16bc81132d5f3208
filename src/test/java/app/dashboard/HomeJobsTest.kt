/*
 * Runs the home view model's connect, proxy-mode, subscription and startup jobs end to end against
 * a HomeFixture, paid or not as each test needs. Each test builds its fixture through fixture,
 * which records it so stop can close it and reset the VPN shadow. Tests start a job directly or
 * through DashboardAction. They step the main looper with runUntil until the state shows the
 * outcome. They then check launches, started or stopped services, stored profiles and saved
 * delays. countryDb builds a small country lookup file so the exit IP can be given a country.
 */
package app.dashboard

import android.app.Application
import android.content.Intent
import app.proxy.serializer.OutboundKind
import com.cyravex.app.R
import com.github.kr328.clash.service.TunService
import java.io.File
import home.HomeStartup
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowVpnService

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeJobsTest {
    /**
     * Null until a test builds one; stop closes only a fixture that was made.
     */
    private var fixture: HomeFixture? = null

    private fun fixture(paid: Boolean) = HomeFixture(paid).also { fixture = it }

    /** A MaxMind DB (IPv4, 24-bit records) whose eight tree nodes lead 127.0.0.0/8 to its one string record. */
    private fun countryDb(code: String): ByteArray {
        // s puts one header byte, computed from the string's length, before the string's bytes; u
        // turns each Int argument into a byte, keeping only its low eight bits.
        fun s(x: String) = byteArrayOf((0x40 + x.length).toByte()) + x.toByteArray()
        fun u(vararg b: Int) = b.map { it.toByte() }.toByteArray()
        // Each tree value is then split into three bytes, most significant first, which u
        // truncates to bytes when the array is spread into it.
        val tree = (0..7).flatMap { if (it == 0) listOf(1, 8) else listOf(8, if (it < 7) it + 1 else 8 + 16) }
            .flatMap { listOf(it shr 16, it shr 8, it) }.toIntArray()
        val meta = u(0xE9) + s("node_count") + u(0xC1, 8) + s("record_size") + u(0xA1, 24) + s("ip_version") +
            u(0xA1, 4) + s("database_type") + s("Country") + s("languages") + u(0, 4) +
            s("binary_format_major_version") + u(0xA1, 2) + s("binary_format_minor_version") + u(0xA0) +
            s("build_epoch") + u(0, 2) + s("description") + u(0xE0)
        return u(*tree) + ByteArray(16) + s(code) + u(0xAB, 0xCD, 0xEF) + "MaxMind.com".toByteArray() + meta
    }

    @After
    fun stop() {
        fixture?.close()
        // The prepare result is set through a static shadow method, so resetting it keeps one
        // test's consent intent out of the next.
        ShadowVpnService.reset()
    }

    @Test
    fun connectWithoutAPlanOpensPlans() {
        val f = fixture(paid = false)
        val home = f.home()
        runUntil { home.state.value.dataLoaded }
        assertFalse(home.state.value.hasPlan)

        var plansOpened = false
        val launcher = RecordingLauncher()
        // The action is built from a snapshot of the state and invoked at once; without a plan it
        // calls the plans callback instead of asking for the VPN permission, so nothing is
        // launched and no connect starts.
        DashboardAction(home.state.value, f.app, { plansOpened = true }, launcher, home, RecordingLauncher())()

        assertTrue(plansOpened)
        assertTrue(launcher.launched.isEmpty())
        assertFalse(home.state.value.isConnecting)
    }

    @Test
    fun connectAsksTheVpnPermissionStartsTheCoreAndDisconnects() {
        val f = fixture(paid = true)
        val home = f.home()
        runUntil { home.state.value.hasPlan }
        val consent = Intent("android.net.vpn.CONSENT")
        // A non-null prepare result means the VPN permission is still needed, so connecting must
        // launch this intent.
        ShadowVpnService.setPrepareResult(consent)

        val launcher = RecordingLauncher()
        DashboardAction(home.state.value, f.app, {}, launcher, home, RecordingLauncher())()
        // Exactly the consent intent goes through the given launcher, and the home is marked
        // connecting while it waits for the answer.
        assertEquals(listOf<Any?>(consent), launcher.launched)
        assertTrue(home.state.value.isConnecting)

        // The permission granted (LambdaDispatcher tag 8 with RESULT_OK): the profile is made ready, the service started.
        home.startVpn()
        runUntil { shadowOf(f.app).peekNextStartedService() != null }
        assertEquals(TunService::class.java.name, shadowOf(f.app).nextStartedService.component!!.className)
        // No system starts services here, so the test creates TunService itself and delivers a
        // start command, which lets the state turn connected.
        val service = Robolectric.buildService(TunService::class.java).create().startCommand(0, 1)
        runUntil { home.state.value.isConnected }
        assertFalse(home.state.value.isConnecting)

        // Invoked again while connected, the same action stops TunService instead of starting it.
        DashboardAction(home.state.value, f.app, {}, launcher, home, RecordingLauncher())()
        assertEquals(TunService::class.java.name, shadowOf(f.app).nextStoppedService.component!!.className)
        // Destroying the service is what lets the state fall back to disconnected.
        service.destroy()
        runUntil { !home.state.value.isConnected }
    }

    @Test
    fun aFailedProfileDownloadEndsTheConnectWithItsMessage() {
        val f = fixture(paid = true)
        val home = f.home()
        runUntil { home.state.value.hasPlan }
        // The stored subscription URL now carries a token the panel does not accept, so the
        // profile download on connect fails.
        f.sessionStore.prefs.edit().putString("subscribe_url", f.panel.baseUrl + "api/v1/client/subscribe?token=revoked").commit()

        home.startVpn()
        runUntil { !home.state.value.isConnecting }
        assertEquals(R.string.status_kernel_init_failed, home.state.value.errorMessageRes)
        // The failure ends the connect with the kernel-init message and before any service is
        // started.
        assertNull(shadowOf(f.app).peekNextStartedService())
    }

    @Test
    fun theChosenProxyModeIsKeptAndReachesTheCore() {
        val f = fixture(paid = true)
        // The profiles are started first so current() has a profile whose settings the chosen mode
        // can reach.
        runBlocking { f.controller.profiles.ensureStarted() }
        val home = f.home()
        runUntil { home.state.value.dataLoaded }
        home.setProxyMode("全局")
        runUntil { home.state.value.proxyMode == "全局" }
        runUntil { f.controller.profiles.current()!!.settings().kind == OutboundKind.Global }

        // A second view model over the same fixture must read the mode back, which shows the mode
        // was stored, not just held in the first one's state.
        val again = f.home()
        runUntil { again.state.value.proxyMode == "全局" }
    }

    @Test
    fun theHomePageShowsThePlanTheNodeAndTheExitIpWithItsCountry() {
        val f = fixture(paid = true)
        // The lookup file is written before the view model is built, so the exit-IP lookup finds
        // it.
        File(f.app.filesDir, "country.mmdb").writeBytes(countryDb("JP"))
        runBlocking { f.controller.profiles.ensureStarted() }
        val home = f.home()
        // The exit IP leaves its placeholder once fetched; the panel reports the loopback address,
        // and the file's code JP must come back lowercased.
        runUntil { home.state.value.currentIp != "--" }
        val data = home.state.value
        assertTrue(data.hasPlan && data.isValid)
        assertTrue(data.planName.isNotBlank())
        // The plan was bought at the month price, so expiry is expected 27 to 32 days out, wide
        // enough for any month length and rounding.
        assertTrue(data.totalBytes > 0 && data.expiredAt > 0 && data.daysUntilExpired in 27..32)
        assertEquals("127.0.0.1", data.currentIp)
        assertEquals("jp", data.ipCountryCode)
        assertTrue(data.serverName != "--")
    }

    @Test
    fun updatingTheSubscriptionReadsTheUsageAgainAndUpdatesTheProfile() {
        val f = fixture(paid = true)
        val home = f.home()
        runUntil { home.state.value.dataLoaded }
        // The panel adds 1,000 and 2,000 bytes of traffic for the user, so after the update the
        // used bytes must be their sum, 3,000.
        f.panel.addTraffic(HomeFixture.EMAIL, 1_000, 2_000)

        home.updateSubscription()
        runUntil { home.state.value.usedBytes == 3_000L && !home.state.value.isRefreshing }
        assertNull(home.state.value.errorMessageRes)
        // The active profile's downloaded config must name one of the panel's nodes, which shows
        // the update also refreshed the profile.
        val active = runBlocking { f.store.database!!.profileDao().queryActive() }!!
        assertTrue(File(f.app.filesDir, "imported/${active.uuid}/config.yaml").readText().contains("Japan 01"))
    }

    @Test
    fun theStartupWarmsTheCoreUpAndRunsTheAutomaticSpeedTest() {
        val f = fixture(paid = true)
        val home = f.home()
        runUntil { home.state.value.dataLoaded }

        // The startup runs on the view model's own scope, and the loop waits for that job to
        // complete.
        val startup = home.scope.launch { HomeStartup(home, null).invoke(this) }
        runUntil { startup.isCompleted }
        assertTrue(f.controller.profiles.current() != null)
        val delays = f.controller.latencyStore.load()
        // One saved delay per node the panel lists, five in all; at least one must be a real
        // measurement between 1 and 998 ms.
        assertEquals(5, delays.size)
        assertTrue(delays.values.any { it in 1..998 })
    }
}
