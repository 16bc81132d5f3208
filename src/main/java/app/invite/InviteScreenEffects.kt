/*
 * Ties an InviteScreenObserver to a lifecycle for as long as a DisposableEffect lasts, and fills
 * two lazy lists. InviteScreenEffects serves as the effect body: it adds the observer on entry and
 * removes that same instance on dispose, so a re-run or leaving composition does not leave an old
 * observer attached. inviteContent adds four fixed items in display order. ordersContent adds one
 * keyed row for each distinct order id.
 */
package app.invite

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import model.OrderItem
import observers.InviteScreenObserver
import orders.OrderRow
import app.ui.screen.OrdersData
import orders.OrdersViewModel

internal class InviteScreenEffects(
    private val owner: LifecycleOwner,
    private val state: MutableState<Boolean>,
    private val onResume: () -> Unit
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val lifecycleObserver = InviteScreenObserver(0, state, onResume)
        owner.lifecycle.addObserver(lifecycleObserver)
        // The observer is kept in a local so that onDispose removes exactly the instance that was
        // added.
        return scope.onDispose {
            owner.lifecycle.removeObserver(lifecycleObserver)
        }
    }
}

internal fun LazyListScope.inviteContent(
    state: MutableState<InviteData>,
    viewModel: InviteViewModel,
    context: Context
) {
    item { InviteListItem(state) }
    item { InviteActions(viewModel) }
    item { InviteCodesItem(viewModel, context, state) }
    item { InviteRecordsItem(state) }
}

internal fun LazyListScope.ordersContent(
    state: MutableState<OrdersData>,
    viewModel: OrdersViewModel,
    onClick: (OrderItem) -> Unit
) {
    // Orders sharing an id are shown once.
    val orders = state.value.orders.distinctBy { it.id }
    // Lazy-list keys must be unique, and Compose throws on duplicates. The distinctBy above keeps
    // the first order for each id, so ids 1, 2, 1 give two rows.
    items(orders, key = { it.id }) { order ->
        OrderRow(order, viewModel, onClick)
    }
}
