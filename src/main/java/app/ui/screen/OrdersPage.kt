package app.ui.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import app.billing.PaymentSection
import app.billing.PaymentViewModel
import app.billing.PriceDetails
import app.billing.model.OrderStatus
import app.domain.Phase
import app.nav.compose.TradeCallback
import app.orders.OrdersViewModel
import app.ui.screens.LoadingIndicator
import app.ui.theme.Spacing
import com.bumptech.glide.c_2
import com.cyravex.app.R

/**
 * The orders page: loading, error with retry, empty, or the order cards; a pending order can be
 * cancelled or paid, and paying opens its payment below the list.
 */
@Composable
internal fun OrdersPage(orders: OrdersViewModel, payment: PaymentViewModel) {
    val state by orders.uiState.collectAsState()
    val checkout by payment.checkoutState.collectAsState()
    Column(Modifier.fillMaxSize().padding(horizontal = Spacing.large)) {
        val errorRes = state.errorMessageRes
        when {
            state.phase == Phase.loading && state.orders.isEmpty() -> LoadingIndicator(Modifier.padding(Spacing.large))
            errorRes != null && state.orders.isEmpty() -> {
                Text(c_2.Y(errorRes))
                TextButton(onClick = orders::retry) { Text(c_2.Y(R.string.plans_retry)) }
            }
            state.orders.isEmpty() -> Text(c_2.Y(2131821188))
            else -> PullToRefreshBox(state.phase == Phase.refreshing, orders::refresh) {
                Column {
                    state.orders.forEach { order ->
                        SlteCardContent(
                            order,
                            OrderStatus.fromCode(order.status) == OrderStatus.PENDING,
                            onEdit = { orders.onOrderAction(order) },
                            onDelete = { TradeCallback(payment, 0).a(order.code) }
                        )
                    }
                }
            }
        }
        state.toastRes?.let { Text(c_2.Y(it)) }
        (checkout as? PriceDetails)?.let { PaymentSection(payment, it) }
    }
}
