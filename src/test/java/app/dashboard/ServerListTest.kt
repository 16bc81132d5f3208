/*
 * Checks the server list view model over a paid HomeFixture with a started profile. It covers
 * grouping by country, selecting nodes in the core, and speed tests with some or all of the
 * panel's nodes marked down. Measured delays land in the controller's latency store, and a level
 * of 999 is what the list shows for a node without a measurement.
 */
package app.dashboard

import android.app.Application
import app.proxy.serializer.ResolveMode
import com.cyravex.app.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServerListTest {
    private val f = HomeFixture(paid = true)

    @After
    fun stop() = f.close()

    @Test
    fun listsTheNodesWithFlagsAndSelectsOneInTheCore() {
        runBlocking { f.manager.ensureProfile(); f.controller.profiles.ensureStarted() }
        val servers = f.servers()
        runUntil { servers.uiState.value.items.isNotEmpty() }
        val state = servers.uiState.value
        // Groups follow the panel's node order, one per country code.
        assertEquals(listOf("HK", "JP", "SG", "US", "DE"), state.groups.map { it.location.countryCode })

        val japan = state.items.first { it.name == "Japan 01" }
        servers.select(japan)
        runUntil { servers.uiState.value.selectedId == japan.id.toString() }
        assertEquals("Japan 01", f.controller.prefs.getString("selected_node", null))

        // A node the core does not list: the choice stays and a message is shown.
        servers.select(japan.copy(id = 99, name = "Mars 01"))
        runUntil { servers.uiState.value.messageRes != null }
        assertEquals(R.string.common_request_failed, servers.uiState.value.messageRes)
        // The failed select leaves the earlier choice in the state, and the core's selector still
        // resolves to Japan 01.
        assertEquals(japan.id.toString(), servers.uiState.value.selectedId)
        val selector = app.config.currentSelector(f.controller)!!
        assertEquals("Japan 01", f.controller.clashProvider.get()!!.queryProxies(selector, ResolveMode.Default).now)
    }

    @Test
    fun aSpeedTestWithEveryNodeDownMeasuresNoneAndKeepsTheLastResult() {
        runBlocking { f.manager.ensureProfile(); f.controller.profiles.ensureStarted() }
        // A result saved beforehand; with no node reachable it must stay untouched.
        f.controller.latencyStore.save(mapOf("Japan 01" to 42))
        // Ids 1 to 5 cover every node the panel lists, so none can answer.
        for (id in 1..5) f.panel.markServerDown(id)
        val servers = f.servers()
        runUntil { servers.uiState.value.items.isNotEmpty() }

        servers.startSpeedTest()
        runUntil { !servers.uiState.value.isTesting }
        // 999 on every group means no node was measured, and no id counts as tested.
        assertTrue(servers.uiState.value.groups.all { it.level == 999 })
        assertTrue(servers.uiState.value.testedIds.isEmpty())
        assertEquals(mapOf("Japan 01" to 42), f.controller.latencyStore.load())
    }

    @Test
    fun aSpeedTestShowsEachDelayAsItComesAndKeepsTheResult() {
        runBlocking { f.manager.ensureProfile(); f.controller.profiles.ensureStarted() }
        // Only id 5 is down, which the levels show as Germany 01 with 999.
        f.panel.markServerDown(5)
        val servers = f.servers()
        runUntil { servers.uiState.value.items.isNotEmpty() }

        servers.startSpeedTest()
        runUntil { !servers.uiState.value.isTesting }
        val levels = servers.uiState.value.groups.associate { it.levelKey to it.level }
        assertEquals(999, levels["Germany 01"])
        assertTrue(levels.filterKeys { it != "Germany 01" }.values.all { it in 1..998 })
        // Four of the five nodes answered, so four ids are recorded as tested.
        assertEquals(4, servers.uiState.value.testedIds.size)
        // The saved map equals the shown levels, Germany 01's 999 included, unlike the all-down
        // case where nothing is saved.
        assertEquals(levels, f.controller.latencyStore.load())
    }
}
