package effects

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.invite.InviteScreenEffects
import app.nav.compose.SuspendAction
import app.ui.compose.DispatchAction
import home.HomeViewModels
import kotlinx.coroutines.CoroutineScope

/**
 * The logged-in area's effects: each order that completes refreshes the account, wallet and nodes (SuspendAction, with
 * ActionRunner kind 6);
 * coming back from the browser's payment page stops the payment poll and refreshes the orders (DispatchAction kind 4).
 */
@Composable
fun HomeEffects(viewModels: HomeViewModels) {
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(viewModels, block = SuspendAction(viewModels, null) as suspend CoroutineScope.() -> Unit)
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
