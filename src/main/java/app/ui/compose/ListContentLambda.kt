package app.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.MutableState
import app.billing.model.OrderStatus
import app.orders.OrdersViewModel
import app.ui.screen.OrdersData
import app.ui.screen.SlteCardContent

/**
 * The orders list under pull to refresh (ScreenContentLambda 4, kind 5): an order card per order; a pending order's
 * actions are OrdersViewModel.onOrderAction and [onPay] with the order's code.
 */
class ListContentLambda(
    private val state: MutableState<Any?>, private val orders: OrdersViewModel, private val onPay: Function1<*, *>, @JvmField val kind: Int,
) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? {
        Column {
            (state.value as OrdersData).orders.forEach { order ->
                SlteCardContent(
                    order, OrderStatus.fromCode(order.status) == OrderStatus.PENDING,
                    onEdit = { orders.onOrderAction(order) }, onDelete = { (onPay as (Any?) -> Any?)(order.code) },
                )
            }
        }
        return Unit
    }
}
