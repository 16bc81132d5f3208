/*
 * Renders the notices page composable in a Robolectric activity, using a NoticeViewModel that has
 * already finished loading, and drives it with ScreenDriver. One test opens the first notice, taps
 * a link inside its HTML body and checks the intent the activity started. The other shows the
 * error state after a failed load and taps retry to reload.
 */
package app.notice

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import app.account.PanelSession
import app.account.awaitMain
import app.repository.NoticeRepository
import com.cyravex.app.R
import com.cyravex.app.host.ScreenDriver
import loading.LoadPhase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NoticesPageTest {
    private val session = PanelSession(RuntimeEnvironment.getApplication())

    @After
    fun stop() = session.close()

    private fun show(viewModel: NoticeViewModel): Pair<ComponentActivity, ScreenDriver> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContentView(ComposeView(activity).apply {
            setContent { app.nav.compose.Pages.noticesPage(0, viewModel, currentComposer) { Unit } }
        })
        // Idles so the list has rendered before the caller reads its texts.
        return activity to ScreenDriver(activity).also { it.idle(200) }
    }

    @Test
    fun opensANoticeAndFollowsTheLinkInItsHtml() {
        val viewModel = NoticeViewModel(NoticeRepository(session.api))
        awaitMain { viewModel.uiState.value.phase == LoadPhase.ready }
        val (activity, screen) = show(viewModel)
        // Each row shows the title and the date.
        val rows = screen.texts()
        // substringBefore(" 20") cuts each row at a space followed by 20, where the date starts,
        // so only the titles are compared.
        assertEquals(rows.toString(), listOf("New nodes", "Maintenance", "Welcome"), rows.map { it.substringBefore(" 20") })

        // Opens the first row, the newest notice.
        screen.tap(rows[0])
        // The tap target is found by the whole body text of the notice, link text included.
        screen.tap("Germany 01 is online. Status page")
        // nextStartedActivity is the intent the link tap started, and its data string is the
        // link's URL.
        assertEquals("https://status.example.com/", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun loadErrorShowsRetryThatReloads() {
        session.signOut()
        val viewModel = NoticeViewModel(NoticeRepository(session.api))
        awaitMain { viewModel.uiState.value.phase == LoadPhase.ready }
        val (activity, screen) = show(viewModel)
        // The error text is read from resources, so the check matches whatever string the app
        // shows.
        assertTrue(screen.texts().toString(), activity.getString(R.string.common_request_failed) in screen.texts())

        session.signIn()
        screen.tap(activity.getString(R.string.plans_retry))
        awaitMain { viewModel.uiState.value.phase == LoadPhase.ready }
        // Lets the page recompose with the reloaded list before its texts are read.
        screen.idle(100)
        // The trailing space in "Welcome " matches a row showing the title followed by its date.
        assertTrue(screen.texts().toString(), screen.texts().any { it.startsWith("Welcome ") })
    }
}
