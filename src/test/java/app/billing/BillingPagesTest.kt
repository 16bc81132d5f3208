/*
 * Drives the plans and orders pages in a Robolectric activity against a BillingPanel, whose
 * signed-in session backs one PlanRepository shared by every view model a test builds. Each test
 * composes a page through show. It then lets panel.runUntil step the main looper until a condition
 * holds. Finally it taps texts through ScreenDriver and checks both the screen's texts and the
 * view models' state. tearDown stops the panel's server after each test.
 */
package app.billing

import android.app.Application
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import app.giftcard.GiftCardViewModel
import app.orders.OrdersViewModel
import app.auth.PlanRepository
import app.ui.screen.OrdersPage
import com.cyravex.app.R
import com.cyravex.app.host.ScreenDriver
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The plans and orders pages drawn from the app's view models against the panel stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingPagesTest {
    /**
     * JUnit builds the class anew for each test, so each test gets its own panel server, signed-in
     * buyer, activity and screen driver.
     */
    private val panel = BillingPanel()
    private val repository = PlanRepository(panel.api)
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val screen = ScreenDriver(activity)

    @After
    fun tearDown() = panel.server.stop()

    /**
     * Each call sets a fresh ComposeView as the activity's content, so a second call replaces the
     * first page rather than adding to it.
     */
    private fun show(content: @androidx.compose.runtime.Composable () -> Unit) =
        activity.setContentView(ComposeView(activity).apply { setContent(content) })

    @Test
    fun choosingAPlanShowsItsPriceBreakdown() {
        val billing = BillingViewModel(repository).apply { loadPlans() }
        val payment = PaymentViewModel(repository)
        show { PlansPage(billing, payment, GiftCardViewModel(repository)) {} }
        // The plans load asynchronously after loadPlans; waiting for Starter makes sure the list
        // is drawn before checking that the subtotal row is still absent, as it is until a plan is
        // chosen.
        panel.runUntil { "Starter" in screen.texts() }
        assertTrue("Pro" in screen.texts())
        assertFalse(activity.getString(R.string.payment_subtotal) in screen.texts())

        screen.tap("Starter")
        val checkout = payment.checkoutState.value as CheckoutState
        assertEquals("Starter", checkout.plan.name)
        // planPrice is in cents: 1999 would give 19.99 after the currency symbol. Locale.US keeps
        // the decimal point a dot whatever the default locale is.
        val price = activity.getString(R.string.currency_symbol) + String.format(Locale.US, "%.2f", checkout.planPrice() / 100.0)
        val texts = screen.texts()
        assertTrue(texts.toString(), activity.getString(R.string.payment_subtotal) in texts)
        // The price must be the very next text after the subtotal label in the screen's text
        // order.
        assertEquals(price, texts[texts.indexOf(activity.getString(R.string.payment_subtotal)) + 1])
        assertTrue(activity.getString(R.string.payment_total) in texts)
    }

    @Test
    fun aPendingOrderCardPaysAndCancels() {
        val buyer = PaymentViewModel(repository)
        // The pending order is made beforehand through a separate PaymentViewModel, without the
        // plans page: the fetched Starter plan is selected and an order created for it.
        buyer.selectPlan(kotlinx.coroutines.runBlocking { repository.fetchPlans() }.getOrThrow().first { it.name == "Starter" })
        buyer.createOrder()
        // Order creation is finished once this checkout reaches PriceDetails; only then can the
        // orders refresh find the order.
        panel.runUntil { buyer.checkoutState.value is PriceDetails }
        val orders = OrdersViewModel(repository).apply { refresh() }
        val payment = PaymentViewModel(repository)
        show { OrdersPage(orders, payment) }
        panel.runUntil { activity.getString(R.string.order_pay) in screen.texts() }
        assertTrue(activity.getString(R.string.order_status_pending) in screen.texts())

        screen.tap(activity.getString(R.string.order_pay))
        // Tapping pay opens the checkout for the existing order; the confirm button appearing
        // means its payment methods are drawn.
        panel.runUntil { activity.getString(R.string.payment_confirm) in screen.texts() }
        (payment.checkoutState.value as PriceDetails).methods.forEach { assertTrue(it.name in screen.texts()) }
        screen.tap("Alipay")
        screen.tap(activity.getString(R.string.payment_confirm))
        // Confirming opens the payment link as an external activity; the loop waits until
        // Robolectric has recorded that start.
        panel.runUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The opened link must equal the purchase link the payment view model holds as its ui
        // state.
        assertEquals(payment.uiState.value, PurchaseLinkImpl(intent.data.toString()))
        // After the link opens, the panel still reports status 0 for the order under the poller's
        // trade number, so opening the link alone does not change the order.
        assertEquals(0, kotlinx.coroutines.runBlocking { panel.api.getOrderDetail(payment.poller.tradeNo!!) }.status)
        payment.reset()

        screen.tap(activity.getString(R.string.order_cancel))
        // Cancelling redraws the card with the cancelled status and message and without its pay
        // button.
        panel.runUntil { activity.getString(R.string.order_status_cancelled) in screen.texts() }
        assertTrue(activity.getString(R.string.order_cancelled) in screen.texts())
        assertFalse(activity.getString(R.string.order_pay) in screen.texts())
    }
}
