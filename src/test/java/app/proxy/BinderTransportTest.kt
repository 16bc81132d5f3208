/*
 * Wraps the core service's profile manager and proxy manager in their binder stub and client proxy
 * pairs, then calls them through the proxy so each call crosses the binder transport as from
 * another process. The profile test creates, commits and activates a profile and checks how a
 * failed commit is reported. The proxy test sets and reads config, runs a health check and checks
 * how a failure on the far side arrives. The native bridge is reset after each test so core state
 * does not carry into the next.
 */
package app.proxy

import android.app.Application
import app.proxy.serializer.OutboundKind
import app.proxy.serializer.ProxyConfig
import app.proxy.serializer.SourceKind
import com.github.kr328.clash.core.Clash
import com.github.kr328.clash.core.bridge.Bridge
import com.github.kr328.clash.service.ClashManager
import config.ConfigScope
import kotlinx.coroutines.runBlocking
import model.ProfileSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import remote.ProfileDaoProxy
import remote.ProfileManagerStub
import remote.ProxyManagerProxy
import remote.ProxyManagerStub
import java.io.File

/** The core service's managers reached through their binder stubs and client proxies, as from another process. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BinderTransportTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @After
    fun reset() {
        Bridge.nativeReset()
        Bridge.nativeClearOverride(1)
    }

    @Test
    fun profilesTravelThroughTheProfileManagerBinder() {
        val store = ProxyStore(app)
        // The store must be initialized before its database exists; database!! fails otherwise.
        runBlocking { store.initialize() }
        val dao = ProfileDaoProxy(ProfileManagerStub(store.database!!.profileDao()))

        runBlocking {
            // createProfile returns the new uuid, which commit and activate then take in that
            // order.
            val uuid = dao.createProfile(ProfileSource.Url, "p", "http://127.0.0.1/sub", "proxies: []\n")
            dao.commitProfile(uuid)
            dao.activateProfile(uuid)
            val profile = dao.queryProfiles().single()
            assertEquals(uuid, profile.uuid)
            assertTrue(profile.imported && profile.active)
            // Committing writes the profile's config under imported/<uuid> in the app's files
            // directory.
            assertTrue(File(app.filesDir, "imported/$uuid/config.yaml").exists())

            // A number in the proxies list where a mapping is expected makes the commit fail.
            val bad = dao.createProfile(ProfileSource.Url, "bad", "http://127.0.0.1/bad", "proxies: [1]\n")
            try {
                dao.commitProfile(bad)
                fail("an invalid profile was committed")
            } catch (e: IllegalArgumentException) {
                assertEquals("proxy is not a mapping", e.message)
            }
            // After the failed commit the profile stays unimported.
            assertTrue(dao.queryProfile(bad)!!.imported.not())
        }
    }

    @Test
    fun overridesAndHealthChecksTravelThroughTheClashManagerBinder() {
        // Writes and loads a config with one proxy named a before the manager is built, so the
        // core has a member to check.
        val file = File(app.filesDir, "t.yaml").apply { writeText("proxies:\n  - {name: a, type: ss, server: 127.0.0.1, port: 9}\n") }
        Clash.load(file)
        val manager = ProxyManagerProxy(ProxyManagerStub(ClashManager()))

        manager.setConfig(ConfigScope.Persist, ProxyConfig(OutboundKind.Direct))
        assertEquals(OutboundKind.Direct, manager.getConfig(ConfigScope.Persist).mode)
        // The default still reads Rule, so setting the persisted config leaves the default
        // unchanged.
        assertEquals(OutboundKind.Rule, manager.getDefaultConfig().mode)
        runBlocking { manager.refresh("GLOBAL") }
        // After the refresh through the binder, a's delay is read from the core directly, not
        // through the proxy.
        assertEquals(0, Clash.queryGroup("GLOBAL", false)!!.members.first { it.name == "a" }.delay)
        try {
            runBlocking { manager.update(SourceKind.Proxy, "none") }
            fail("an unknown provider was updated")
        } catch (e: IllegalStateException) {
            // A NoSuchElementException on the far side arrives as an IllegalStateException whose
            // message names it.
            assertTrue(e.message!!.contains("NoSuchElementException"))
        }
    }
}
