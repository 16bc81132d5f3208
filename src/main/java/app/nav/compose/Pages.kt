package app.nav.compose

import androidx.compose.runtime.Composer
import app.billing.BillingViewModel
import app.billing.PaymentViewModel
import app.billing.PlansPage
import app.billing.PurchaseStatus
import app.dashboard.VpnController
import app.main.MainScreenState
import app.orders.OrdersViewModel
import app.ui.screen.OrdersPage
import com.cyravex.app.R
import app.giftcard.GiftCardViewModel
import androidx.compose.ui.res.stringResource

/**
 * The pages of the page host (PageContentRenderer), in the compiled form it calls them: each takes the page's
 * view models and the host's callbacks and draws the page; the home page's refresh and the jump to the
 * orders once a purchase completes.
 */
object Pages {
    /** Reads [owner]'s home page again ([force]: the subscription from the panel); SuspendContinuation is its compiled step. */
    @JvmStatic
    suspend fun refreshDashboard(owner: NavigationCoordinator?, force: Boolean?, page: Any?): Any? {
        val home = (owner as? MainScreenState)?.mainViewModel ?: return Unit
        VpnController.refresh(home, force == true)
        return Unit
    }

    /**
     * Page 4, the orders, with the payment of a pending one ([back] is the page host's). [errorMsg] is the trade
     * that just completed (the jump to My orders): the list loads again, then [reset] clears it.
     */
    @JvmStatic
    fun ordersPage(orders: OrdersViewModel, payment: PaymentViewModel, purchase: PurchaseStatus, back: () -> Any?, errorMsg: String?, reset: () -> Any?, composer: Composer, changed: Int) {
        androidx.compose.runtime.LaunchedEffect(errorMsg) { if (errorMsg != null) { orders.refresh(); reset() } }
        OrdersPage(orders, payment)
    }

    /** Page 5, plans, payment and the gift-card redeem ([close] is the page host's back). */
    @JvmStatic
    internal fun plansPage(changed: Int, giftCard: GiftCardViewModel, composer: Composer, billing: BillingViewModel, payment: PaymentViewModel, close: () -> Any?, goToOrders: () -> Any?) =
        PlansPage(billing, payment, giftCard, goToOrders)

    /**
     * Page 6, the profile: the page host's openers of the orders, invite and plans sections
     * (MenuItemAction 3-5) and of the settings and about pages (NavigateAction 0, 1); [back] is the
     * page host's back (the title bar's), [onBack] its support action; [giftCard] is not drawn here.
     */
    @JvmStatic
    fun profilePage(subscribe: app.profile.SubscribeViewModel, giftCard: GiftCardViewModel, back: () -> Any?, openOrders: () -> Any?, openInvite: () -> Any?,
          openPlans: () -> Any?, onBack: () -> Any?, openSettings: () -> Any?, openAbout: () -> Any?, composer: Composer, changed: Int) =
        app.profile.ProfilePage(subscribe, back, openOrders, openInvite, openPlans, openSettings, openAbout)

    /** Page 7, the settings under their title bar ([close] is the page host's back). */
    @JvmStatic
    fun settingsPage(close: () -> Any?, composer: Composer, changed: Int) =
        app.ui.scaffold.SubPageScaffold(stringResource(R.string.settings_title), { close() }) { app.settings2.SettingsPage() }

    /** Page 8, about and the manual update check: UpdateScreen ([back] is the page host's). */
    @JvmStatic
    fun aboutPage(back: () -> Any?, composer: Composer, changed: Int) = app.login.ui.UpdateScreen({ back() })

    /**
     * Page 0, home: UiUtils.MainScreen (the dashboard under its top bar, the VPN and notification
     * permissions, the proxy-mode dialog), the callbacks in its order.
     */
    @JvmStatic
    fun homePage(vpn: VpnController, data: app.dashboard.DashboardData, onOpenProxy: () -> Any?, onOpenPlans: () -> Any?,
          onOpenInvite: () -> Any?, onOpenSettings: () -> Any?, onOpenNotices: () -> Any?, onOpenSubscription: () -> Any?,
          composer: Composer, changed: Int) =
        app.ui.main.UiUtils.MainScreen(
            vpn, data, { onOpenProxy() }, { onOpenPlans() }, { onOpenInvite() }, { onOpenSettings() }, { onOpenNotices() },
            { onOpenSubscription() }, composer, changed,
        )

    /** Page 2, the servers: the node list over [servers], [onUpdateSubscription] is the home view model's, [back] the page host's. */
    @JvmStatic
    fun serversPage(changed: Int, composer: Composer, servers: app.proxy.ui.FlowStateHolder, onUpdateSubscription: () -> Any?, back: () -> Any?) =
        app.proxy.ui.ServersPage(servers, onUpdateSubscription, back)

    /** Page 3, the notices ([back] is the page host's). */
    @JvmStatic
    fun noticesPage(changed: Int, notices: app.notice.NoticeViewModel, composer: Composer, back: () -> Any?) = app.notice.NoticesPage(notices)

    /** Page 1, invite and wallet: UiUtils.WalletSheets, the page's frame, body, sheets, tip and loading overlay ([back] is the page host's). */
    @JvmStatic
    fun invitePage(changed: Int, invite: wallet.WalletViewModel, composer: Composer, back: () -> Any?) =
        app.ui.main.UiUtils.WalletSheets(changed, invite, composer) { back() }

    /**
     * The jump to the orders once a purchase completes: NavigateToOrdersCoroutine resets the purchase screen,
     * pushes Orders and hands the order's trade number to [onPurchase] for the orders page.
     */
    @androidx.compose.runtime.Composable
    @JvmStatic
    fun openOrdersOnPurchase(viewModels: MainScreenState, pageStack: snapshots.Sheet, onPurchase: (Any?) -> Unit) {
        val completed = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf<String?>(null) }
        androidx.compose.runtime.LaunchedEffect(viewModels) {
            viewModels.paymentViewModel.completedTrades.collect { completed.value = it }
        }
        androidx.compose.runtime.LaunchedEffect(completed.value) {
            NavigateToOrdersCoroutine(viewModels, pageStack, functions.ComposableNoArgAction { onPurchase(it) }, completed, null)
                .invokeSuspend(Unit)
        }
    }
}
