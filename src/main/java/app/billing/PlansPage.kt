package app.billing

import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.giftcard.GiftCardSection
import app.giftcard.GiftCardViewModel
import app.ui.compose.ScreenContentLambda
import com.cyravex.app.R
import common.Sizes
import common.Spacing

/**
 * The plans page: the plan list (ScreenContentLambda 5: loading, error with retry, empty, or radio rows), then the
 * checkout of the chosen plan (period, coupon, price breakdown, pay) and of its created order
 * (breakdown, payment method, confirm); below them, the gift-card redeem.
 */
@Composable
internal fun PlansPage(billing: BillingViewModel, payment: PaymentViewModel, giftCard: GiftCardViewModel, goToOrders: () -> Any?) {
  val plansState = billing.uiState.collectAsState()
  val checkout by payment.checkoutState.collectAsState()
  Column(Modifier.fillMaxSize().padding(horizontal = Spacing.horizontalPadding)) {
    ScreenContentLambda(billing, plansState, payment, 5).invoke(PaddingValues(0f, 0f, 0f, 0f), currentComposer, 0)
    Spacer(Modifier.height(Spacing.medium))
    CheckoutSection(payment, checkout, goToOrders)
    Spacer(Modifier.height(Spacing.large))
    GiftCardSection(giftCard)
  }
}

/** The checkout of the chosen plan or of the created order, nothing before a plan is chosen. */
@Composable
internal fun CheckoutSection(payment: PaymentViewModel, checkout: CheckoutStep?, goToOrders: () -> Any?) {
  when (val step = checkout) {
    is CheckoutState -> {
      Row(horizontalArrangement = Arrangement.spacedBy(Spacing.small)) {
        step.plan.prices.keys.forEach { period ->
          TextButton(onClick = { payment.selectPeriod(period) }) { Text(periodLabel(period)) }
        }
      }
      OutlinedTextField(value = step.promoCode, onValueChange = payment::updatePromoCode, label = { Text(stringResource(R.string.payment_coupon_hint)) })
      TextButton(onClick = payment::applyPromoCode, enabled = step.promoCode.isNotBlank() && !step.promoLoading) { Text(stringResource(R.string.payment_coupon_apply)) }
      PricingSummaryContent(step.breakdown(), step.total, 0)
      // As on the checkout card: a coupon typed but not applied keeps the pay button off.
      Button(onClick = payment::createOrder, enabled = step.promoCode.isBlank() || step.promoApplied) {
        Text(stringResource(R.string.payment_pay) + " " + Money.format(step.total))
      }
    }
    is PriceDetails -> PaymentSection(payment, step, goToOrders)
    null -> {}
  }
}

/** The created order: its breakdown, the payment methods as radio rows, and confirm. */
@Composable
internal fun PaymentSection(payment: PaymentViewModel, step: PriceDetails, goToOrders: (() -> Any?)? = null) {
  val purchase by payment.uiState.collectAsState()
  val context = LocalContext.current
  val opened = remember { mutableStateOf(false) }
  // A checkout that answers with a payment link opens it in the browser; the confirm button spins
  // until the payment goes back to idle.
  LaunchedEffect(purchase) {
    val link = purchase as? PurchaseLink
    if (link != null) openPurchaseLink(link, context, opened) {} else opened.value = false
  }
  PricingSummaryContent(step.breakdown(), step.price, 0)
  step.methods.forEach { method ->
    Row(
      Modifier.fillMaxWidth().clickable { payment.selectMethod(method.id) },
      verticalAlignment = Alignment.CenterVertically
    ) {
      RadioMarker(MaterialTheme.colorScheme.primary, method.id == step.selectedMethodId)
      Spacer(Modifier.width(Spacing.itemSpacing))
      Text(method.name)
    }
  }
  Button(onClick = payment::confirmPayment, enabled = !step.paying && step.selectedMethodId != null) {
    PayButtonContent(step.paying || opened.value)
  }
  if (goToOrders != null) TextButton(onClick = { goToOrders() }) { Text(stringResource(R.string.payment_go_orders)) }
}

/** The name of the panel's price key [period]; an unknown key shows as it is. */
@Composable
internal fun periodLabel(period: String): String = when (period) {
  "month_price" -> stringResource(R.string.plan_period_month)
  "quarter_price" -> stringResource(R.string.plan_period_quarter)
  "half_year_price" -> stringResource(R.string.plan_period_half_year)
  "year_price" -> stringResource(R.string.plan_period_year)
  "two_year_price" -> stringResource(R.string.plan_period_two_year)
  "three_year_price" -> stringResource(R.string.plan_period_three_year)
  "onetime_price" -> stringResource(R.string.plan_period_onetime)
  "reset_price" -> stringResource(R.string.plan_period_reset)
  else -> period
}
