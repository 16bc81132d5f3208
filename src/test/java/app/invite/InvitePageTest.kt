/*
 * Draws the invite page for a signed-in user whose commission was set on the panel before sign-in,
 * then checks the stats shown and that the transfer button opens the transfer sheet.
 */
package app.invite

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import app.account.PanelSession
import app.account.awaitMain
import app.auth.InviteRepository
import com.cyravex.app.R
import com.cyravex.app.host.ScreenDriver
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
class InvitePageTest {
    private val session = PanelSession(RuntimeEnvironment.getApplication())

    @After
    fun stop() = session.close()

    @Test
    fun pageShowsStatsAndOpensTheTransferSheet() {
        // Set before signIn so the first load already sees it; 1250 is in cents and must show as
        // 12.50 after the currency symbol.
        session.panel.setCommission(session.email, 1250)
        session.signIn()
        val viewModel = InviteViewModel(InviteRepository(session.api))
        awaitMain { !viewModel.state.value.isEntering }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContentView(ComposeView(activity).apply {
            setContent { app.nav.compose.Pages.invitePage(0, viewModel, currentComposer) { Unit } }
        })
        val screen = ScreenDriver(activity)
        screen.idle(200)

        val texts = screen.texts()
        assertTrue(texts.toString(), activity.getString(R.string.currency_symbol) + "12.50" in texts)
        assertTrue(texts.toString(), "10%" in texts)
        // The user has no invite records, so the empty message shows.
        assertTrue(texts.toString(), activity.getString(R.string.invite_records_empty) in texts)

        screen.tap(activity.getString(R.string.invite_transfer))
        // The tap is checked through the view model's sheet state rather than through a drawn
        // sheet.
        assertEquals(InviteSheet.Transfer, viewModel.state.value.sheet)
    }
}
