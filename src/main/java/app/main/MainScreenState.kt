package app.main

import androidx.lifecycle.ViewModel
import app.billing.PaymentViewModel
import app.dashboard.VpnController
import app.nav.compose.NavigationCoordinator
import app.orders.OrdersViewModel
import app.proxy.ui.FlowStateHolder

/**
 * The logged-in area's view models, one set per account (also called HomeViewModels and
 * ScreenModels and NavigationCoordinator); the pages and the refresh-all collector read them under the names they use.
 */
class MainScreenState(
    val giftCardViewModel: ViewModel,
    val inviteViewModel: ViewModel,
    val noticeViewModel: ViewModel,
    val ordersViewModel: OrdersViewModel,
    val plansViewModel: ViewModel,
    purchaseViewModel: ViewModel,
    val profileViewModel: ViewModel,
    val serverViewModel: FlowStateHolder,
    val mainViewModel: VpnController,
    val updateViewModel: ViewModel,
) : NavigationCoordinator(purchaseViewModel as PaymentViewModel, purchaseViewModel as PaymentViewModel) {
    /** The orders page's view model, as the page host reads it for page 4 (the purchase view model is the payment one). */
    val purchaseViewModel: ViewModel
        get() = ordersViewModel

    val homeViewModel: VpnController
        get() = mainViewModel

    val vpnController: VpnController
        get() = mainViewModel

    val dashboardViewModel: VpnController
        get() = mainViewModel

    val serverListViewModel: FlowStateHolder
        get() = serverViewModel

    val flowStateHolder: FlowStateHolder
        get() = serverViewModel

    val walletViewModel: ViewModel
        get() = inviteViewModel

    val inviteRow: ViewModel
        get() = inviteViewModel

    val subscribeViewModel: ViewModel
        get() = profileViewModel

    val billingViewModel: ViewModel
        get() = plansViewModel
}
