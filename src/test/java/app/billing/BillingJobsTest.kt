/*
 * Runs the billing view models against BillingPanel, whose api every test reaches through one
 * PlanRepository, and steps their asynchronous work with runUntil. The helpers payment() and
 * order() take a checkout to the Starter plan and then to an unpaid order's details, so most tests
 * start from there. The payment tests gather completed trades into a thread-safe list from a
 * coroutine on the main dispatcher, then step time until the poller ends. Starter costs 1500, and
 * the SAVE20 coupon takes 300 off to give 1200.
 */
package app.billing

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.compose.runtime.mutableStateOf
import app.api.ApiService
import app.giftcard.GiftCardViewModel
import app.nav.compose.TradeCallback
import app.orders.OrdersViewModel
import app.prefs.SessionStore
import app.auth.PlanRepository
import com.cyravex.app.R
import com.cyravex.app.domain.model.Order
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import loading.LoadPhase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The plan, coupon, order, payment, orders and gift-card jobs against the panel stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingJobsTest {
    private val panel = BillingPanel()
    private val repository = PlanRepository(panel.api)

    @After
    fun tearDown() = panel.server.stop()

    private fun payment(): PaymentViewModel {
        // Plans load first because selectPlan takes a loaded plan. first throws if no plan is
        // named Starter.
        val plans = BillingViewModel(repository).apply { loadPlans() }
        panel.runUntil { plans.uiState.value.phase == LoadPhase.ready }
        return PaymentViewModel(repository).apply { selectPlan(plans.uiState.value.plans.first { it.name == "Starter" }) }
    }

    private fun PaymentViewModel.order(): PriceDetails {
        createOrder()
        // The details arrive asynchronously, so the helper waits for PriceDetails before casting.
        panel.runUntil { checkoutState.value is PriceDetails }
        return checkoutState.value as PriceDetails
    }

    private fun PaymentViewModel.collectTrades(): List<String> =
        CopyOnWriteArrayList<String>().also { trades -> CoroutineScope(Dispatchers.Main).launch { completedTrades.collect { trades += it } } }

    @Test
    fun plansListShownPlansAndRefresh() {
        val viewModel = BillingViewModel(repository)
        viewModel.loadPlans()
        panel.runUntil { viewModel.uiState.value.phase == LoadPhase.ready }
        assertEquals(listOf("Starter", "Pro", "Traffic pack"), viewModel.uiState.value.plans.map { it.name })
        viewModel.refresh()
        // refresh moves the phase to refreshing at once, before any reply arrives.
        assertEquals(LoadPhase.refreshing, viewModel.uiState.value.phase)
        panel.runUntil { viewModel.uiState.value.phase == LoadPhase.ready }
        assertEquals(3, viewModel.uiState.value.plans.size)
    }

    @Test
    fun plansRetryAfterError() {
        val viewModel = BillingViewModel(repository)
        val authData = panel.sessionStore.authData()
        // The stored auth data is removed, so the panel refuses the request. It is saved first so
        // it can be put back.
        panel.sessionStore.prefs.edit().remove(SessionStore.KEY_AUTH_DATA).commit()
        viewModel.loadPlans()
        // A failed load still ends in the ready phase, with the error held in errorMessageRes and
        // no plans.
        panel.runUntil { viewModel.uiState.value.phase == LoadPhase.ready }
        assertEquals(R.string.common_request_failed, viewModel.uiState.value.errorMessageRes)
        assertTrue(viewModel.uiState.value.plans.isEmpty())

        panel.sessionStore.prefs.edit().putString(SessionStore.KEY_AUTH_DATA, authData).commit()
        viewModel.retry()
        // retry clears the error at once, before the reload finishes.
        assertNull(viewModel.uiState.value.errorMessageRes)
        panel.runUntil { viewModel.uiState.value.phase == LoadPhase.ready }
        assertEquals(3, viewModel.uiState.value.plans.size)
        assertNull(viewModel.uiState.value.errorMessageRes)
    }

    @Test
    fun couponGivesPercentDiscount() {
        val viewModel = payment()
        viewModel.updatePromoCode("SAVE20")
        viewModel.applyPromoCode()
        panel.runUntil { (viewModel.checkoutState.value as CheckoutState).promoApplied }
        val state = viewModel.checkoutState.value as CheckoutState
        // 20% of Starter's 1500 is 300, which leaves a total of 1200.
        assertEquals(300, state.discount)
        assertEquals(1200, state.total)
        assertEquals(R.string.payment_message_order_created, viewModel.message.value)
    }

    @Test
    fun badCouponShowsItsMessageAndNoDiscount() {
        val viewModel = payment()
        viewModel.updatePromoCode("OLD10")
        viewModel.applyPromoCode()
        panel.runUntil { viewModel.message.value != null }
        val state = viewModel.checkoutState.value as CheckoutState
        assertEquals(0, state.discount)
        // The rejected code leaves the coupon neither applied nor loading.
        assertEquals(false, state.promoApplied || state.promoLoading)
        assertEquals(R.string.common_request_failed, viewModel.message.value)
    }

    @Test
    fun orderWithCouponThenBrowserPaymentCompletes() {
        val viewModel = payment()
        viewModel.updatePromoCode("SAVE20")
        viewModel.applyPromoCode()
        panel.runUntil { (viewModel.checkoutState.value as CheckoutState).promoApplied }
        val details = viewModel.order()
        // The order keeps the coupon: 1500 minus 300 gives 1200.
        assertEquals(1200, details.price)
        assertEquals(listOf("Balance", "Alipay", "Card"), details.methods.map { it.name })
        // Method id 1 is selected by default; balanceCheckoutFailureKeepsOrderUnpaid confirms with
        // it.
        assertEquals(1, details.selectedMethodId)

        val trades = viewModel.collectTrades()
        viewModel.selectMethod(2)
        viewModel.confirmPayment()
        panel.runUntil { viewModel.paymentState.value is PurchaseLinkImpl }
        val link = viewModel.paymentState.value as PurchaseLinkImpl
        assertTrue(link.url.endsWith("pay?trade_no=${details.tradeNo}"))
        val opened = mutableStateOf(false)
        val context = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The closing lambda throws "not opened", so the test fails if openPurchaseLink calls it.
        runBlocking { openPurchaseLink(link, context, opened) { throw AssertionError("not opened") } }
        // Robolectric records the started intent instead of opening a browser. That intent must be
        // a VIEW of exactly the link's url.
        val intent = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(link.url, intent.dataString)
        assertTrue(opened.value)
        assertEquals(details.tradeNo, viewModel.poller.tradeNo)
        assertTrue(panel.server.markPaid(details.tradeNo))
        // Steps of 1000 ms let the poller's waits elapse until the trade is reported.
        panel.runUntil(stepMs = 1000) { trades.isNotEmpty() }
        assertEquals(listOf(details.tradeNo), trades)
        // Once the trade completes, the payment state returns to idle, the poll job is cleared and
        // the order's status reads 3.
        assertEquals(PaymentIdle, viewModel.paymentState.value)
        assertNull(viewModel.poller.job)
        assertEquals(3, runBlocking { panel.api.getOrderDetail(details.tradeNo) }.status)
    }

    @Test
    fun balanceCheckoutFailureKeepsOrderUnpaid() {
        val viewModel = payment()
        val details = viewModel.order()
        viewModel.confirmPayment()
        panel.runUntil { viewModel.message.value != null }
        assertEquals(R.string.payment_message_order_pay_now, viewModel.message.value)
        // After the failed confirmation, paying is false again and no purchase link exists. The
        // order stays at status 0, the value a new order has.
        assertEquals(false, (viewModel.checkoutState.value as PriceDetails).paying)
        assertEquals(PaymentIdle, viewModel.paymentState.value)
        assertEquals(0, runBlocking { panel.api.getOrderDetail(details.tradeNo) }.status)
    }

    @Test
    fun pollingStopsAfterFiveMinutesUnpaid() {
        val polls = AtomicInteger()
        // Delegates every call to panel.api and counts only getOrderDetail calls.
        val api = object : ApiService by panel.api {
            override suspend fun getOrderDetail(tradeNo: String): Order = panel.api.getOrderDetail(tradeNo).also { polls.incrementAndGet() }
        }
        // A second model over the counting api takes the Starter plan already selected by
        // payment().
        val viewModel = payment().let { PaymentViewModel(PlanRepository(api)).apply { selectPlan(it.selectionState.value!!) } }
        val details = viewModel.order()
        // Counting restarts here, so the total covers only the calls made after the order is
        // created.
        polls.set(0)
        val trades = viewModel.collectTrades()
        viewModel.selectMethod(3)
        viewModel.confirmPayment()
        panel.runUntil { viewModel.poller.job != null }
        panel.runUntil(stepMs = 1000) { viewModel.poller.job == null }
        // The poller stops on its own after exactly 100 detail fetches. No trade completes and the
        // order stays at status 0.
        assertEquals(100, polls.get())
        assertTrue(trades.isEmpty())
        assertEquals(PaymentIdle, viewModel.paymentState.value)
        assertEquals(0, runBlocking { panel.api.getOrderDetail(details.tradeNo) }.status)
    }

    @Test
    fun ordersListAndCancel() {
        val tradeNo = payment().order().tradeNo
        val viewModel = OrdersViewModel(repository)
        viewModel.refresh()
        panel.runUntil { viewModel.uiState.value.phase == LoadPhase.ready }
        val order = viewModel.uiState.value.orders.single()
        assertEquals(tradeNo, order.code)
        // The new order is the only one listed and starts at status 0.
        assertEquals(0, order.status)
        val payment = PaymentViewModel(repository)
        // After this call with the order's code, the new PaymentViewModel must reach the order's
        // details at the price without a coupon, 1500.
        TradeCallback(payment, 0).a(order.code)
        panel.runUntil { payment.checkoutState.value is PriceDetails }
        assertEquals(1500, (payment.checkoutState.value as PriceDetails).price)

        viewModel.onOrderAction(order)
        // The action on the unpaid order cancels it. The wait needs both the toast and the
        // reloaded status of 2.
        panel.runUntil { viewModel.uiState.value.toastRes != null && viewModel.uiState.value.orders.single().status == 2 }
        assertEquals(R.string.order_cancelled, viewModel.uiState.value.toastRes)
        TradeCallback(payment, 0).a(order.code)
        // Trying the cancelled order again ends in the cancelled-order message instead of price
        // details.
        panel.runUntil { payment.message.value != null }
        assertEquals(R.string.payment_message_order_cancelled, payment.message.value)

        // The old toast is cleared so that the next wait needs a new one.
        viewModel.clearToast()
        // The stale order object, still at status 0, asks again. The panel has already cancelled
        // that order, so this attempt fails.
        viewModel.onOrderAction(order)
        panel.runUntil { viewModel.uiState.value.toastRes != null }
        assertEquals(R.string.order_cancel_failed, viewModel.uiState.value.toastRes)
    }

    @Test
    fun giftCardRedeemsOnce() {
        val viewModel = GiftCardViewModel(repository)
        // The padded code redeems, so the spaces around it are dropped, and the balance becomes
        // 1000.
        viewModel.updateCode(" GIFT-1000 ")
        viewModel.redeem()
        panel.runUntil { !viewModel.uiState.value.submitting }
        assertEquals(R.string.gift_card_redeemed, viewModel.uiState.value.messageRes)
        assertEquals(1000, runBlocking { panel.api.fetchUserInfo() }.balance)

        viewModel.updateCode("GIFT-1000")
        // The same code a second time fails and leaves the balance at 1000.
        viewModel.redeem()
        panel.runUntil { !viewModel.uiState.value.submitting }
        assertEquals(R.string.common_request_failed, viewModel.uiState.value.messageRes)
        assertEquals(1000, runBlocking { panel.api.fetchUserInfo() }.balance)
    }
}
