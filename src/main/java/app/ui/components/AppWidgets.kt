package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.billing.model.OrderStatus
import com.cyravex.app.R

/**
 * Small composables the app's pages share: price rows, an order's status chip and card, a bottom sheet, a tip's
 * toast, and the one-text item that draws nothing.
 */
object AppWidgets {
    /** Shows [tip] (a string id or a text) as a toast once per new tip, then [onShown] clears it. */
    @JvmStatic fun tipToast(tip: app.ui.compose.SubmitTip?, onShown: () -> Unit, composer: Composer, changed: Int) {
        val context = composer.consume(androidx.compose.ui.platform.LocalContext)
        androidx.compose.runtime.LaunchedEffect(tip) {
            if (tip == null) return@LaunchedEffect
            val text = tip.message ?: tip.messageRes?.let { context.getString(it) }
            if (text != null) android.widget.Toast.makeText(context, text, android.widget.Toast.LENGTH_SHORT).show()
            onShown()
        }
    }

    /** A price row (and an order card's detail row): [label] at the start, [value] at the end, in bold when [emphasized]. */
    @Composable
    @JvmStatic fun priceRow(label: String, value: String, emphasized: Boolean = false) {
        Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween) {
            Text(label)
            Text(value, fontWeight = if (emphasized) FontWeight.Bold else null)
        }
    }

    /** The price row in compiled form (the checkout card's price and total rows). */
    @JvmStatic fun priceRow(label: String, value: String, composer: Composer, changed: Int) = priceRow(label, value)

    /** An order's status chip; an unknown code shows none. */
    @Composable
    @JvmStatic fun orderStatusChip(status: OrderStatus?) {
        val res = when (status ?: return) {
            OrderStatus.PENDING -> R.string.order_status_pending
            OrderStatus.PROCESSING -> R.string.order_status_processing
            OrderStatus.CANCELLED -> R.string.order_status_cancelled
            OrderStatus.COMPLETED -> R.string.order_status_completed
            OrderStatus.CLOSED -> R.string.order_status_closed
        }
        Text(stringResource(res), color = MaterialTheme.colorScheme.primary)
    }

    /** The status chip in compiled form (its restart, CallbackDispatcher kind 11). */
    @JvmStatic fun orderStatusChip(status: OrderStatus?, composer: Composer, changed: Int) = orderStatusChip(status)

    /**
     * A bottom sheet while [visible]: [title], the [content], and the dismiss and confirm buttons (confirm enabled
     * when [canConfirm]). [icon] and [message] are slots the callers leave empty.
     */
    @Composable
    @JvmStatic fun bottomSheet(
        title: String, confirmText: String, visible: Boolean, onConfirm: () -> Unit, onDismiss: () -> Unit, icon: Any?,
        dismissText: String, message: Any?, canConfirm: Boolean, content: @Composable () -> Unit,
    ) {
        if (!visible) return
        androidx.compose.material3.ModalBottomSheet(onDismissRequest = onDismiss) {
            androidx.compose.foundation.layout.Column(Modifier.fillMaxWidth()) {
                Text(title, fontWeight = FontWeight.SemiBold)
                content()
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    androidx.compose.material3.TextButton(onClick = onDismiss) { Text(dismissText) }
                    androidx.compose.material3.TextButton(onClick = onConfirm, enabled = canConfirm) { Text(confirmText) }
                }
            }
        }
    }

    /** An order's card (LazyItemContent): a pending order offers [onAction] (cancel) and [onClick] (pay). */
    @Composable
    @JvmStatic fun orderCard(order: app.model.OrderDetails, onAction: () -> Unit, onClick: () -> Unit) =
        app.ui.screen.SlteCardContent(order, OrderStatus.fromCode(order.status) == OrderStatus.PENDING, onAction, onClick)

    /** The composable whose restart is CallbackDispatcher kind 7 (one text); it draws nothing. */
    @JvmStatic
    fun emptyText(text: String, composer: Composer, changed: Int) {}
}
