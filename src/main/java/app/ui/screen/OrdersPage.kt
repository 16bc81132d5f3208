package app.ui.screen

import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import app.billing.PaymentSection
import app.billing.PaymentViewModel
import app.billing.PriceDetails
import app.nav.compose.TradeCallback
import app.orders.OrdersViewModel
import app.ui.compose.ScreenContentLambda
import app.ui.theme.Spacing

/**
 * The orders page (ScreenContentLambda 4): loading, error with retry, empty, or the order cards under pull to refresh;
 * a pending order can be cancelled or paid, and paying opens its payment below the list.
 */
@Composable
internal fun OrdersPage(orders: OrdersViewModel, payment: PaymentViewModel) {
    val state = orders.uiState.collectAsState()
    val checkout by payment.checkoutState.collectAsState()
    Column(Modifier.fillMaxSize().padding(horizontal = Spacing.large)) {
        val pay: (Any?) -> Unit = { code -> TradeCallback(payment, 0).a(code as String) }
        ScreenContentLambda(orders, state, pay, 4).invoke(PaddingValues(0f, 0f, 0f, 0f), currentComposer, 0)
        state.value.toastRes?.let { Text(stringResource(it)) }
        (checkout as? PriceDetails)?.let { PaymentSection(payment, it) }
    }
}
