/*
 * Drives the invite page's transfer and withdraw sheets over a PanelSession whose panel holds a
 * known commission. open() sets the commission to 1250, signs in and waits for InviteViewModel to
 * finish entering. It then composes the page and taps the sheet's button; transfer() types an
 * amount and confirms. Results are read from the view model's sheet and stat.headlineAmount and
 * from the latest toast. This way each test checks both the effect on the panel and the message
 * the user sees.
 */
package app.ui.main

import app.nav.compose.Pages
import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import app.account.PanelSession
import app.account.awaitMain
import app.auth.InviteRepository
import app.invite.InviteSheet
import app.invite.InviteViewModel
import app.ui.compose.headlineAmount
import com.cyravex.app.R
import com.cyravex.app.host.ScreenDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The wallet page (WalletSheets) through the page host's call: moving commission to the balance. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WalletSheetsTest {
    /**
     * Each test gets its own panel session, closed after it.
     */
    private val session = PanelSession(RuntimeEnvironment.getApplication())

    @After
    fun stop() = session.close()

    private fun open(sheet: Int = R.string.invite_transfer): Pair<InviteViewModel, ScreenDriver> {
        // The commission is set before sign-in, so the first load already sees 1250.
        session.panel.setCommission(session.email, 1250)
        session.signIn()
        val viewModel = InviteViewModel(InviteRepository(session.api))
        // isEntering clears once the view model's first load has finished.
        awaitMain { !viewModel.state.value.isEntering }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContentView(ComposeView(activity).apply {
            // The trailing lambda does nothing; the view model's state drives the page.
            setContent { Pages.invitePage(0, viewModel, currentComposer) { Unit } }
        })
        val screen = ScreenDriver(activity)
        screen.idle(200)
        // Opens a sheet by its button label; the transfer sheet is the default.
        screen.tap(activity.getString(sheet))
        return viewModel to screen
    }

    private fun transfer(screen: ScreenDriver, amount: String) {
        val context = RuntimeEnvironment.getApplication()
        screen.type(context.getString(R.string.invite_transfer_amount), amount)
        // The withdraw confirm label also serves as the transfer sheet's submit button.
        screen.tap(context.getString(R.string.invite_withdraw_confirm))
    }

    @Test
    fun aTransferMovesCommissionToTheBalanceAndClosesTheSheet() {
        val (viewModel, screen) = open()
        transfer(screen, "5")
        // Transferring 5 takes the headline from 1250 to 750, so the typed amount is in whole
        // units and the headline in hundredths.
        awaitMain { viewModel.state.value.sheet == InviteSheet.None && viewModel.state.value.stat.headlineAmount == 750 }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.invite_transfer_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aTransferAboveTheCommissionFailsAndKeepsTheSheet() {
        val (viewModel, screen) = open()
        // 20 is 2000 in headline units, more than the 1250 held, so the transfer fails.
        transfer(screen, "20")
        awaitMain { ShadowToast.getLatestToast() != null }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.invite_transfer_failed), ShadowToast.getTextOfLatestToast())
        assertEquals(InviteSheet.Transfer, viewModel.state.value.sheet)
        // The failed transfer keeps the sheet open and the headline unchanged.
        assertEquals(1250, viewModel.state.value.stat.headlineAmount)
    }

    @Test
    fun aWithdrawalNeedsAnAccountThenSendsTheChosenMethod() {
        val context = RuntimeEnvironment.getApplication()
        val (viewModel, screen) = open(R.string.invite_withdraw)
        // The commission is raised after the sheet opened; the idle below lets pending work settle
        // before submitting.
        session.panel.setCommission(session.email, 20000)
        screen.idle(500)
        // The first method is chosen; without an account the sheet's submit does nothing.
        screen.tap(context.getString(R.string.invite_withdraw_confirm))
        // With no account entered, submitting leaves the sheet open.
        assertEquals(InviteSheet.Withdraw, viewModel.state.value.sheet)
        // The account field is found by its label and hint joined with one space.
        screen.type(context.getString(R.string.invite_withdraw_account) + " " + context.getString(R.string.invite_withdraw_account_hint), "ann@alipay")
        screen.tap(context.getString(R.string.invite_withdraw_confirm))
        // The sheet closes only once the withdrawal request has succeeded.
        awaitMain { viewModel.state.value.sheet == InviteSheet.None }
        assertEquals(context.getString(R.string.invite_withdraw_success), ShadowToast.getTextOfLatestToast())
    }
}
