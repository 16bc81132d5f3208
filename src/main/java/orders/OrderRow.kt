package orders

import androidx.compose.runtime.Composable
import app.billing.model.OrderStatus
import app.ui.screen.SlteCardContent
import model.OrderItem

/** An order's card: a pending order offers cancel (the view model's action) and pay ([onClick]). */
@Composable
fun OrderRow(order: OrderItem, viewModel: OrdersViewModel, onClick: (OrderItem) -> Unit) =
    SlteCardContent(order, OrderStatus.fromCode(order.status) == OrderStatus.PENDING, { viewModel.onOrderAction(order) }, { onClick(order) })
