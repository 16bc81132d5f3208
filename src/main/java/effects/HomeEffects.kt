package effects

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.di.ActionRunner
import app.invite.InviteScreenEffects
import app.ui.compose.DispatchAction
import home.HomeViewModels

/**
 * The logged-in area's effects: each order that completes refreshes the account, wallet and nodes (ActionRunner kind 6);
 * coming back from the browser's payment page stops the payment poll and refreshes the orders (DispatchAction kind 4).
 */
@Composable
fun HomeEffects(viewModels: HomeViewModels) {
    LaunchedEffect(viewModels) {
        val refreshAll = ActionRunner(6, viewModels)
        viewModels.paymentViewModel.completedTrades.collect { refreshAll.f(it) }
    }
    val owner = LocalLifecycleOwner.current
    val resumed = remember { mutableStateOf(false) }
    DisposableEffect(owner) {
        InviteScreenEffects(owner, resumed) {
            if (viewModels.paymentViewModel.poller.tradeNo != null) {
                DispatchAction(4, viewModels.paymentViewModel, viewModels.ordersViewModel).invoke()
            }
        }.invoke(this)
    }
}
