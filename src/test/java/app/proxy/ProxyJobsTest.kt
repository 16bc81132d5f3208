/*
 * Robolectric tests that run the proxy jobs against a ProxyFixture, which provides a panel server,
 * a profile store, a controller and a manager, and is closed after each test. Each test starts
 * from a profile import or a started core and runs one job: connect, node selection, speed test,
 * record removal or mode sync. It then checks both what the core answers and what was saved to
 * preferences, the profile database or the latency store.
 */
package app.proxy

import android.app.Application
import app.config.currentSelector
import app.proxy.serializer.OutboundKind
import app.proxy.serializer.ResolveMode
import com.github.kr328.clash.service.TunService
import java.io.File
import kotlinx.coroutines.runBlocking
import model.ProfileSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProxyJobsTest {
    /**
     * JUnit builds a new test instance for each test method, so every test gets its own fixture
     * and no state leaks between them.
     */
    private val f = ProxyFixture()

    @After
    fun stop() = f.close()

    @Test
    fun connectMakesTheSubscriptionActiveAndStartsTheCore() {
        // ensureProfile downloads and imports the subscription and gives back its uuid; it gives
        // null when the download fails, as aFailedDownloadGivesNoProfile shows.
        val uuid = runBlocking { f.manager.ensureProfile() }!!
        val config = File(f.app.filesDir, "imported/$uuid/config.yaml").readText()
        // The imported config carries a direct rule for the loopback address, in the quoted list
        // form the importer writes.
        assertTrue(config.contains("- 'DOMAIN-SUFFIX,127.0.0.1,DIRECT'"))
        // Importing also marks the new profile active in the database.
        assertEquals(uuid, runBlocking { f.store.database!!.profileDao().queryActive() }!!.uuid)

        // Starts the tunnel service the way Android would; awaitMain then pumps the main looper
        // until the sync state reports it enabled.
        Robolectric.buildService(TunService::class.java).create().startCommand(0, 1)
        awaitMain { f.syncState.enabledState.value }
    }

    @Test
    fun selectsANodeInTheCoreAndSavesIt() {
        // The core has to be running before a node can be selected in it.
        runBlocking { f.controller.profiles.ensureStarted() }
        assertTrue(runBlocking { SelectNodeTask(f.controller, "Japan 01")() })
        // The choice is checked twice: in the core, by querying the group, and in preferences,
        // under selected_node.
        assertEquals("Japan 01", f.controller.clashProvider.get()!!.queryProxies("节点选择", ResolveMode.Default).now)
        assertEquals("Japan 01", f.controller.prefs.getString("selected_node", null))

        // A name with no node in the group returns false and keeps the earlier choice.
        assertFalse(runBlocking { SelectNodeTask(f.controller, "Mars 01")() })
        assertEquals("Japan 01", f.controller.clashProvider.get()!!.queryProxies("节点选择", ResolveMode.Default).now)
    }

    @Test
    fun speedTestMeasuresEachNodeByATcpConnect() {
        // One server is marked down; the assertions below show that its node is Germany 01 and
        // that its connect fails.
        f.panel.markServerDown(5)
        runBlocking { f.controller.profiles.ensureStarted() }
        val result = runBlocking { SpeedTestJob(f.controller)() }.mapValues { it.value.toInt() }

        assertEquals(5, result.size)
        assertEquals(999, result["Germany 01"])
        // Every node that answers gets a value in 1..998, so 999 is kept for a failed connect.
        assertTrue(result.filterKeys { it != "Germany 01" }.values.all { it in 1..998 })
        // With some nodes answering, the stored latencies equal the whole result, including the
        // failed node's 999.
        assertEquals(result, f.controller.latencyStore.load())
    }

    @Test
    fun removingNodeRecordsWithNoFilterTakesTheActiveConfigsOnly() {
        val dao = f.store.database!!.profileDao()
        runBlocking {
            // Creates one active and one inactive profile, so the remover's choice can be seen.
            dao.activateProfile(dao.create(ProfileSource.Url, "active", "https://a.example/", null))
            dao.create(ProfileSource.Url, "other", "https://b.example/", null)
        }

        // With a null filter, the remover deletes only the active configs and leaves the other
        // profile.
        assertTrue(runBlocking { NodeRecordRemover(f.manager, null)() })
        assertEquals(listOf("other"), runBlocking { dao.queryAll() }.map { it.name })
    }

    @Test
    fun thePersistedModeReachesTheCore() {
        runBlocking { f.controller.profiles.ensureStarted() }
        // commit, not apply, so the write is done synchronously before the sync reads it.
        f.controller.prefs.edit().putString("proxy_mode", "全局").commit()
        // PersistedModeSync pushes the stored mode label into the running core.
        runBlocking { f.executor.execute(Unit, "ensurePersistedMode", "SLTE-Kernel", PersistedModeSync(f.controller, null)) }

        // The label read back, the profile's outbound kind and the current selector all show that
        // the global mode reached the core.
        assertEquals("全局", runBlocking { f.executor.execute<String?>(null, "proxyMode", "SLTE-Kernel", ModeLabelLoader(f.controller, null)) })
        assertEquals(OutboundKind.Global, f.controller.profiles.current()!!.settings().kind)
        assertEquals("GLOBAL", currentSelector(f.controller))
    }

    @Test
    fun aFailedDownloadGivesNoProfile() {
        // A token the panel rejects makes the subscription download fail.
        f.sessionStore.prefs.edit().putString("subscribe_url", "${f.panel.apiUrl}client/subscribe?token=wrong").commit()
        assertNull(runBlocking { f.manager.ensureProfile() })
        // After the failed download, no profile is left marked imported.
        assertTrue(runBlocking { f.store.database!!.profileDao().queryAll() }.none { it.imported })
    }

    @Test
    fun nothingIsSavedWhenNoNodeAnswers() {
        (1..5).forEach(f.panel::markServerDown)
        runBlocking { f.controller.profiles.ensureStarted() }
        val result = runBlocking { SpeedTestJob(f.controller)() }

        assertEquals(5, result.size)
        // Every node times out at 999, and when no node answers the store stays empty instead of
        // saving the failures.
        assertTrue(result.values.all { it.toInt() == 999 })
        assertTrue(f.controller.latencyStore.load().isEmpty())
    }
}
