/*
 * Renders the profile page using objects from an AppSession's graph. It checks that the page shows
 * the account e-mail and balance and reloads the balance when opened again. It also checks that
 * the title bar calls the back callback and that the confirm dialog logs out. The view model is
 * kept across both openings, so the second opening tests the page's reload, not a new view model.
 */
package app.profile

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import app.account.AppSession
import app.account.awaitMain
import app.auth.AccountRepository
import app.auth.PlanRepository
import app.giftcard.GiftCardViewModel
import app.prefs.SessionManager
import app.util.ExpiryFormatter
import com.cyravex.app.R
import com.cyravex.app.host.ScreenDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfilePageTest {
    private val session = AppSession(RuntimeEnvironment.getApplication())

    @After
    fun stop() = session.close()

    @Test
    fun pageShowsTheAccountAndLogsOutAfterTheConfirmDialog() {
        // The balance is stored in cents: 1234 shows as 12.34.
        session.panel.setBalance(session.email, 1234)
        val graph = session.graph
        // The session manager comes from the graph's provider, so the page logs out through the
        // same manager whose state the last assertion reads.
        val sessionManager = graph.sessionManagerProvider.get() as SessionManager
        val viewModel = SubscribeViewModel(graph.accountRepositoryProvider.get() as AccountRepository, sessionManager, session.authRepository, ExpiryFormatter())
        val giftCard = GiftCardViewModel(PlanRepository(session.api))
        val back = mutableListOf<Int>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Each call sets a new ComposeView, so the page composes from scratch with the same view
        // model.
        fun open() = activity.setContentView(ComposeView(activity).apply {
            setContent { app.nav.compose.Pages.profilePage(viewModel, giftCard, { back += 1 }, {}, {}, {}, {}, {}, {}, currentComposer, 0) }
        })
        open()
        val screen = ScreenDriver(activity)
        // Waits for the first load, since the page is only checked once the e-mail is in state.
        awaitMain { viewModel.state.value.email.isNotEmpty() }
        screen.idle()

        val texts = screen.texts()
        // The label and the e-mail are expected in a single text, joined by one space.
        assertTrue(texts.toString(), activity.getString(R.string.profile_account_label) + " " + session.email in texts)
        assertTrue(texts.toString(), texts.any { it.endsWith("12.34") })
        // A balance changed on the panel shows when the page opens again.
        session.panel.setBalance(session.email, 5000)
        open()
        // Waits for the reload triggered by opening the page again.
        awaitMain { viewModel.state.value.balance == "50.00" }
        screen.idle()
        assertTrue(screen.texts().toString(), screen.texts().any { it.endsWith("50.00") })

        // The title bar's back: the first tappable on the page, before its title.
        var first: View? = null
        // Searches the view tree depth first and records the first clickable view; once one is
        // recorded, no other view is taken.
        fun walk(view: View) { if (first == null && view.isClickable) first = view else if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i)) }
        walk(activity.window.decorView)
        first!!.performClick()
        // A single 1 shows the back callback ran exactly once.
        assertEquals(listOf(1), back)

        screen.tap(activity.getString(R.string.profile_logout))
        // Confirms the logout dialog; the session is cleared at once, with no wait.
        screen.tap("OK")
        assertNull(sessionManager.sessionState.value)
    }
}
