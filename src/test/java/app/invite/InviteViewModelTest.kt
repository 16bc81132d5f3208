/*
 * Tests the invite view model against a panel session. Each test seeds the panel or the account
 * through session.api or session.panel, builds the view model with loadedViewModel, drives one
 * action and asserts on the resulting state. Transfer and withdraw tests first open the matching
 * sheet and set isSubmitting by hand. They then run TransferUpdater or SubmitPayout directly, so
 * the assertions show that the action clears isSubmitting and either closes the sheet on success
 * or leaves it open on failure. The session is closed after each test.
 */
package app.invite

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.account.PanelSession
import app.account.awaitMain
import app.auth.InviteRepository
import app.payout.SubmitPayout
import com.cyravex.app.R
import com.cyravex.app.domain.info.EmailCodePurpose
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InviteViewModelTest {
    /**
     * JUnit builds a new instance for every test, so each test gets its own session, which stop
     * closes.
     */
    private val session = PanelSession(RuntimeEnvironment.getApplication())

    @After
    fun stop() = session.close()

    private fun loadedViewModel(): InviteViewModel {
        val viewModel = InviteViewModel(InviteRepository(session.api))
        // Blocks until isEntering is false, so callers read the state after the first load instead
        // of the loading state.
        awaitMain { !viewModel.state.value.isEntering }
        return viewModel
    }

    @Test
    fun pageShowsStatsCodesAndRecords() {
        val code = runBlocking {
            session.api.generateInviteCode()
            // single() fails the test unless the panel lists exactly one code after the one
            // generate call.
            session.api.fetchInviteInfo().items.single().code
        }
        // An invitee registers with the code and buys a plan: the inviter earns commission.
        runBlocking {
            session.api.sendEmailCode("friend@example.com", EmailCodePurpose.REGISTER)
            val auth = session.api.register("friend@example.com", "secret456", session.panel.lastEmailCode("friend@example.com"), code)
            // Storing the invitee's auth data makes the following plan and order calls run as the
            // invitee, so the paid order counts toward the inviter's commission.
            session.store.prefs.edit().putString("auth_data", auth.authData).commit()
            val plan = session.api.fetchPlans().first { it.prices.containsKey("month_price") }
            // markPaid completes the order on the panel side, which is the purchase that produces
            // the one record asserted below.
            session.panel.markPaid(session.api.createOrder(plan.id, "month_price", null).tradeNo)
        }
        // Signs the inviter back in before the view model loads, so the page shows the inviter's
        // codes, stats and records.
        session.signIn()

        val state = loadedViewModel().state.value

        assertEquals(listOf(code), state.codes)
        // Compared against a fresh fetch instead of fixed numbers, so the check holds whatever
        // commission the panel computes.
        assertEquals(runBlocking { session.api.fetchInviteInfo() }.stat, state.stat)
        assertEquals(1, state.records.size)
        assertEquals(WithdrawMethodsDto(listOf("Alipay", "USDT")), state.withdrawMethods)
    }

    @Test
    fun generateCode() {
        val viewModel = loadedViewModel()

        viewModel.generateCode()
        // Waits for both the tip and a non-empty code list, because either one may land first.
        awaitMain { viewModel.state.value.tip != null && viewModel.state.value.codes.isNotEmpty() }

        assertEquals(R.string.invite_generate_success, viewModel.state.value.tip?.messageRes)
        assertFalse(viewModel.state.value.isGenerating)
    }

    @Test
    fun generateCodeAtTheLimit() {
        // Five codes made beforehand put the account at the limit, so the next request is refused;
        // the count staying at 5 shows nothing was added.
        runBlocking { repeat(5) { session.api.generateInviteCode() } }
        val viewModel = loadedViewModel()

        viewModel.generateCode()
        awaitMain { viewModel.state.value.tip != null }

        assertEquals(R.string.invite_generate_limit, viewModel.state.value.tip?.messageRes)
        assertEquals(5, viewModel.state.value.codes.size)
    }

    @Test
    fun transferToBalance() {
        // With 1000 in commission, transferring 600 should move exactly 600 into the balance,
        // which the last assertion checks.
        session.panel.setCommission(session.email, 1000)
        val viewModel = loadedViewModel()
        viewModel.showTransferSheet()
        // Sets isSubmitting by hand, so the later assertion that it is false shows the updater
        // cleared it.
        viewModel.state.update { it.copy(isSubmitting = true) }

        // The stat is captured so the test can wait for the reload that follows a successful
        // transfer.
        val before = viewModel.state.value.stat

        runBlocking { TransferUpdater(viewModel, 600).execute() }
        awaitMain { viewModel.state.value.stat != before }

        assertEquals(R.string.invite_transfer_success, viewModel.state.value.tip?.messageRes)
        assertEquals(InviteSheet.None, viewModel.state.value.sheet)
        assertFalse(viewModel.state.value.isSubmitting)
        assertEquals(600, runBlocking { session.api.fetchUserInfo() }.balance)
    }

    @Test
    fun nothingToTransfer() {
        val viewModel = loadedViewModel()
        viewModel.showTransferSheet()
        viewModel.state.update { it.copy(isSubmitting = true) }

        // With no commission set the transfer of 100 fails, and the failure state is asserted as
        // soon as execute returns, with no wait.
        runBlocking { TransferUpdater(viewModel, 100).execute() }

        assertEquals(R.string.invite_transfer_failed, viewModel.state.value.tip?.messageRes)
        // On failure the transfer sheet stays open.
        assertEquals(InviteSheet.Transfer, viewModel.state.value.sheet)
        assertFalse(viewModel.state.value.isSubmitting)
    }

    @Test
    fun withdraw() {
        // 20_000 in commission is enough for the withdrawal to succeed, unlike the 500 in the next
        // test.
        session.panel.setCommission(session.email, 20_000)
        val viewModel = loadedViewModel()
        viewModel.showWithdrawSheet()
        viewModel.state.update { it.copy(isSubmitting = true) }

        runBlocking { SubmitPayout(viewModel, "Alipay", "me@example.com", null).invoke(viewModel.viewModelScope) }

        assertEquals(R.string.invite_withdraw_success, viewModel.state.value.tip?.messageRes)
        assertEquals(InviteSheet.None, viewModel.state.value.sheet)
        assertFalse(viewModel.state.value.isSubmitting)
    }

    @Test
    fun withdrawBelowTheThresholdShowsThePanelsReason() {
        session.panel.setCommission(session.email, 500)
        val viewModel = loadedViewModel()
        viewModel.showWithdrawSheet()

        runBlocking { SubmitPayout(viewModel, "USDT", "T123", null).invoke(viewModel.viewModelScope) }

        // The tip carries the panel's own message text instead of a resource, and the check only
        // looks for 100 in it; !! fails the test if no tip was set.
        val tip = viewModel.state.value.tip!!
        assertEquals(true, tip.message?.contains("100"))
        assertEquals(InviteSheet.Withdraw, viewModel.state.value.sheet)
    }

    @Test
    fun withdrawMethodsLoadErrorAndRetry() {
        val viewModel = loadedViewModel()
        // Signing out makes the next withdraw-methods request fail.
        session.signOut()

        viewModel.retryWithdrawMethods()
        // Waits while the field is still InviteLoading, so the assertion sees the settled result.
        awaitMain { viewModel.state.value.withdrawMethods != InviteLoading }
        assertEquals(WithdrawMethodsFailed, viewModel.state.value.withdrawMethods)

        session.signIn()
        viewModel.retryWithdrawMethods()
        awaitMain { viewModel.state.value.withdrawMethods != InviteLoading }
        assertEquals(WithdrawMethodsDto(listOf("Alipay", "USDT")), viewModel.state.value.withdrawMethods)
    }
}
