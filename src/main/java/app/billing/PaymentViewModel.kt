package app.billing

import app.screen.ScreenController

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.PlanRepository
import app.core.PollOwner
import app.nav.compose.TradeCallback
import com.cyravex.app.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import model.PlanInfo

/**
 * The purchase of a plan: its terms and coupon, the order, the payment method and the checkout,
 * then the poll of an order paid in the browser.
 */
class PaymentViewModel(override val repository: PlanRepository) : ViewModel(), PollOwner, ScreenController {
    val interactor = PaymentInteractor(repository)
    val stateLoader = PaymentStateLoader(repository)

    /** The plan whose checkout is open; null when none is. */
    @JvmField
    val selectionState = MutableStateFlow<PlanInfo?>(null)

    /** The checkout's step; null when no checkout is open. */
    val checkoutState = MutableStateFlow<CheckoutStep?>(null)

    /** A message to show once, as a string resource; null when there is none. */
    val message = MutableStateFlow<Int?>(null)
    val toastMessage: StateFlow<Int?> = message.asStateFlow()

    val paymentState = MutableStateFlow<PurchaseStatus>(PaymentIdle)
    val uiState: StateFlow<PurchaseStatus> = paymentState.asStateFlow()

    val poller = PaymentPoller()

    /** The trade numbers of orders that the poll saw completed. */
    val completedTrades = MutableSharedFlow<String>(extraBufferCapacity = 16)

    /** Opens the checkout of [plan] at its first period on sale. */
    fun selectPlan(plan: PlanInfo) {
        selectionState.value = plan
        checkoutState.value = CheckoutState(plan, plan.prices.keys.firstOrNull().orEmpty())
    }

    /** A new period drops the coupon's discount, which depends on the price. */
    fun selectPeriod(period: String) {
        val state = checkoutState.value as? CheckoutState ?: return
        checkoutState.value = state.copy(period = period, discount = 0, promoApplied = false)
    }

    fun updatePromoCode(code: String) {
        val state = checkoutState.value as? CheckoutState ?: return
        checkoutState.value = state.copy(promoCode = code, discount = 0, promoApplied = false)
    }

    fun applyPromoCode() {
        val state = (checkoutState.value as? CheckoutState ?: return).copy(promoLoading = true)
        checkoutState.value = state
        viewModelScope.launch { CouponCheckTask(this@PaymentViewModel, state)() }
    }

    /** Creates the order for the chosen terms; then the order's payment methods load. */
    fun createOrder() {
        val state = checkoutState.value as? CheckoutState ?: return
        viewModelScope.launch {
            when (val outcome = interactor.createOrder(state.plan.id, state.period, state.promoCode.trim())) {
                is OrderCreated -> TradeCallback(this@PaymentViewModel, 0).a(outcome.tradeNo)
                is OrderRefused -> message.value = outcome.messageResId
                is OrderUnreachable -> message.value = outcome.code
            }
        }
    }

    fun selectMethod(methodId: Int) {
        val details = checkoutState.value as? PriceDetails ?: return
        checkoutState.value = details.copy(selectedMethodId = methodId)
    }

    /** Pays the order with the chosen method: from the balance, or on the page the panel names. */
    fun confirmPayment() {
        val details = checkoutState.value as? PriceDetails ?: return
        val methodId = details.selectedMethodId ?: return
        checkoutState.value = details.copy(paying = true)
        viewModelScope.launch {
            val outcome = interactor.checkout(details.tradeNo, methodId)
            (checkoutState.value as? PriceDetails)?.let { checkoutState.value = it.copy(paying = false) }
            when (outcome) {
                is PassportApi -> {
                    reset()
                    completedTrades.tryEmit(outcome.tradeNo)
                    message.value = R.string.payment_message_order_paid
                }
                is CancelOrderRequest -> {
                    paymentState.value = PurchaseLinkImpl(outcome.url)
                    startPolling(outcome.tradeNo)
                }
                is ChangePasswordRequest -> message.value = outcome.messageResId
            }
        }
    }

    /** Polls [tradeNo] every 3 s for up to 5 minutes; a completed order lands in [completedTrades]. */
    private fun startPolling(tradeNo: String) {
        poller.job?.cancel()
        poller.tradeNo = tradeNo
        poller.job = viewModelScope.launch {
            PollOrderContinuation(this@PaymentViewModel, tradeNo, TradeCallback(this@PaymentViewModel, 1)).poll()
            poller.job = null
            poller.tradeNo = null
            paymentState.value = PaymentIdle
        }
    }

    /** Closes the checkout and stops any poll. */
    override fun reset() {
        poller.job?.cancel()
        poller.job = null
        poller.tradeNo = null
        paymentState.value = PaymentIdle
        checkoutState.value = null
        selectionState.value = null
    }

    fun clearToast() {
        message.value = null
    }
}
