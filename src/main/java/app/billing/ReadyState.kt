/*
 * A loaded order detail together with the payment methods offered for it.
 */
package app.billing

import app.billing.model.OrderDetail
import app.billing.model.PaymentMethod

data class ReadyState(
    val detail: OrderDetail,
    val methods: List<PaymentMethod>
) : PaymentState {

    override fun toString(): String = "Ready(detail=$detail, methods=$methods)"
}
