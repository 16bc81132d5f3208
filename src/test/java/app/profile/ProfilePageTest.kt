package app.profile

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import app.account.AppSession
import app.account.awaitMain
import app.auth.AccountRepository
import app.auth.AuthRepository2
import app.giftcard.GiftCardViewModel
import app.prefs.SessionManager
import app.util.ExpiryFormatter
import com.cyravex.app.host.ScreenDriver
import org.junit.After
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
        session.panel.setBalance(session.email, 1234)
        val graph = session.graph
        val sessionManager = graph.sessionManagerProvider.get() as SessionManager
        val viewModel = SubscribeViewModel(graph.accountRepositoryProvider.get() as AccountRepository, sessionManager, session.authRepository, ExpiryFormatter())
        val giftCard = GiftCardViewModel(AuthRepository2(session.api))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContentView(ComposeView(activity).apply {
            setContent { com.bumptech.glide.c_2.r(viewModel, giftCard, {}, {}, {}, {}, {}, {}, {}, currentComposer, 0) }
        })
        val screen = ScreenDriver(activity)
        awaitMain { viewModel.state.value.email.isNotEmpty() }
        screen.idle()

        val texts = screen.texts()
        assertTrue(texts.toString(), activity.getString(2131821227) + " " + session.email in texts)
        assertTrue(texts.toString(), texts.any { it.endsWith("12.34") })

        screen.tap(activity.getString(2131821228))
        screen.tap("OK")
        assertNull(sessionManager.sessionState.value)
    }
}
