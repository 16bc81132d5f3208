/*
 * Signs in through a PanelSession, builds the invite view model over it and draws the invite page,
 * then generates a code and copies it by tapping.
 */
package app.invite

import android.app.Application
import android.content.ClipboardManager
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InviteCodesCardTest {
    /**
     * Each test instance gets its own session, closed by stop.
     */
    private val session = PanelSession(RuntimeEnvironment.getApplication())

    @After
    fun stop() = session.close()

    @Test
    fun generateACodeFromTheCard() {
        session.signIn()
        val viewModel = InviteViewModel(InviteRepository(session.api))
        // Waits until the view model has finished entering, so the page is drawn from loaded
        // state.
        awaitMain { !viewModel.state.value.isEntering }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContentView(ComposeView(activity).apply {
            setContent { app.nav.compose.Pages.invitePage(0, viewModel, currentComposer) { Unit } }
        })
        val screen = ScreenDriver(activity)
        // idle(200) lets the first composition settle before the texts are read.
        screen.idle(200)
        // A new user has no codes, so the empty message shows; the text dump in the message helps
        // when it fails.
        assertTrue(screen.texts().toString(), activity.getString(R.string.invite_codes_empty) in screen.texts())

        screen.tap(activity.getString(R.string.invite_codes_generate))
        // Both conditions together mean the code was generated and the refreshed list has loaded.
        awaitMain { viewModel.state.value.codes.isNotEmpty() && !viewModel.state.value.isRefreshing }
        screen.idle()

        assertEquals(activity.getString(R.string.invite_generate_success), ShadowToast.getTextOfLatestToast())
        // Exactly one code exists now, and it must be drawn on the card.
        assertTrue(screen.texts().toString(), viewModel.state.value.codes.single() in screen.texts())

        screen.tap(activity.getString(R.string.invite_code_copy))
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        // The copy button puts that single code on the clipboard as its first item.
        assertEquals(viewModel.state.value.codes.single(), clipboard!!.primaryClip!!.getItemAt(0).text.toString())
    }
}
