package com.bumptech.glide

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.billing.BillingViewModel
import app.billing.PaymentViewModel
import app.billing.PlansPage
import app.billing.PurchaseStatus
import app.billing.model.OrderStatus
import app.dashboard.VpnController
import app.main.MainScreenState
import app.nav.compose.NavigationCoordinator
import app.orders.OrdersViewModel
import app.ui.screen.OrdersPage
import androidx.compose.material3.MaterialTheme
import com.cyravex.app.R
import app.giftcard.GiftCardViewModel
import androidx.compose.ui.res.stringResource

/**
 * App helpers (no Glide API): V sends a broadcast to this app, L looks for a YAML list item; the rest are
 * the app's pages, rows and formats.
 */
object c_2 {
    /** Reads [owner]'s home page again ([force]: the subscription from the panel); SuspendContinuation is its compiled step. */
    @JvmStatic
    suspend fun refreshDashboard(owner: NavigationCoordinator?, force: Boolean?, page: Any?): Any? {
        val home = (owner as? MainScreenState)?.mainViewModel ?: return Unit
        VpnController.refresh(home, force == true)
        return Unit
    }

    /** Sends [intent] to this app's own receivers. */
    @JvmStatic
    fun V(context: Context, intent: Intent) {
        context.sendBroadcast(intent.setPackage(context.packageName))
    }

    /** True when one of lines [from] until [to] is the list item [entry], quoted or not. */
    @JvmStatic
    fun L(lines: List<String>, from: Int, to: Int, entry: String): Boolean =
        (from until minOf(to, lines.size)).any { d_2.itemValue(lines[it]) == entry }

    /** Shows [tip] (a string id or a text) as a toast once per new tip, then [onShown] clears it. */
    @JvmStatic fun v(tip: app.ui.compose.SubmitTip?, onShown: () -> Unit, composer: Composer, changed: Int) {
        val context = composer.consume(androidx.compose.ui.platform.LocalContext)
        androidx.compose.runtime.LaunchedEffect(tip) {
            if (tip == null) return@LaunchedEffect
            val text = tip.message ?: tip.messageRes?.let { context.getString(it) }
            if (text != null) android.widget.Toast.makeText(context, text, android.widget.Toast.LENGTH_SHORT).show()
            onShown()
        }
    }

    /** A price row: [label] at the start, [value] at the end, in bold when [emphasized]. */
    @Composable
    @JvmStatic fun j(label: String, value: String, emphasized: Boolean = false) {
        Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween) {
            Text(label)
            Text(value, fontWeight = if (emphasized) FontWeight.Bold else null)
        }
    }

    /** The price row in compiled form (the checkout card's price and total rows). */
    @JvmStatic fun q(label: String, value: String, composer: Composer, changed: Int) = j(label, value)

    /** A detail row of an order card: [label] at the start, [value] at the end. */
    @Composable
    @JvmStatic fun h(label: String, value: String) = j(label, value)

    /** An order's status chip; an unknown code shows none. */
    @Composable
    @JvmStatic fun m(status: OrderStatus?) {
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
    @JvmStatic fun m(status: OrderStatus?, composer: Composer, changed: Int) = m(status)

    /**
     * A bottom sheet while [visible]: [title], the [content], and the dismiss and confirm buttons (confirm enabled
     * when [canConfirm]). [icon] and [message] are slots the callers leave empty.
     */
    @Composable
    @JvmStatic fun u(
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

    /**
     * Page 4, the orders, with the payment of a pending one ([back] is the page host's). [errorMsg] is the trade
     * that just completed (the jump to My orders): the list loads again, then [reset] clears it.
     */
    @JvmStatic
    fun n(orders: OrdersViewModel, payment: PaymentViewModel, purchase: PurchaseStatus, back: () -> Any?, errorMsg: String?, reset: () -> Any?, composer: Composer, changed: Int) {
        androidx.compose.runtime.LaunchedEffect(errorMsg) { if (errorMsg != null) { orders.refresh(); reset() } }
        OrdersPage(orders, payment)
    }

    /** Page 5, plans, payment and the gift-card redeem ([close] is the page host's back). */
    @JvmStatic
    internal fun p(changed: Int, giftCard: GiftCardViewModel, composer: Composer, billing: BillingViewModel, payment: PaymentViewModel, close: () -> Any?, goToOrders: () -> Any?) =
        PlansPage(billing, payment, giftCard, goToOrders)

    /**
     * Page 6, the profile: the page host's openers of the orders, invite and plans sections
     * (MenuItemAction 3-5) and of the settings and about pages (NavigateAction 0, 1); [back] is the
     * page host's back (the title bar's), [onBack] its support action; [giftCard] is not drawn here.
     */
    @JvmStatic
    fun r(subscribe: app.profile.SubscribeViewModel, giftCard: GiftCardViewModel, back: () -> Any?, openOrders: () -> Any?, openInvite: () -> Any?,
          openPlans: () -> Any?, onBack: () -> Any?, openSettings: () -> Any?, openAbout: () -> Any?, composer: Composer, changed: Int) =
        app.profile.ProfilePage(subscribe, back, openOrders, openInvite, openPlans, openSettings, openAbout)

    /** Page 7, the settings under their title bar ([close] is the page host's back). */
    @JvmStatic
    fun t(close: () -> Any?, composer: Composer, changed: Int) =
        app.ui.scaffold.SubPageScaffold(stringResource(R.string.settings_title), { close() }) { app.settings2.SettingsPage() }

    /** Page 8, about and the manual update check: UpdateScreen ([back] is the page host's). */
    @JvmStatic
    fun a(back: () -> Any?, composer: Composer, changed: Int) = app.login.ui.UpdateScreen({ back() })

    /**
     * Page 0, home: UiUtils.MainScreen (the dashboard under its top bar, the VPN and notification
     * permissions, the proxy-mode dialog), the callbacks in its order.
     */
    @JvmStatic
    fun b(vpn: app.dashboard.VpnController, data: app.dashboard.DashboardData, onOpenProxy: () -> Any?, onOpenPlans: () -> Any?,
          onOpenInvite: () -> Any?, onOpenSettings: () -> Any?, onOpenNotices: () -> Any?, onOpenSubscription: () -> Any?,
          composer: Composer, changed: Int) =
        app.ui.main.UiUtils.MainScreen(
            vpn, data, { onOpenProxy() }, { onOpenPlans() }, { onOpenInvite() }, { onOpenSettings() }, { onOpenNotices() },
            { onOpenSubscription() }, composer, changed,
        )

    /** Page 2, the servers: the node list over [servers], [onUpdateSubscription] is the home view model's, [back] the page host's. */
    @JvmStatic
    fun s(changed: Int, composer: Composer, servers: app.proxy.ui.FlowStateHolder, onUpdateSubscription: () -> Any?, back: () -> Any?) =
        app.proxy.ui.ServersPage(servers, onUpdateSubscription, back)

    /** Page 3, the notices ([back] is the page host's). */
    @JvmStatic
    fun d(changed: Int, notices: app.notice.NoticeViewModel, composer: Composer, back: () -> Any?) = app.notice.NoticesPage(notices)

    /** Page 1, invite and wallet: UiUtils.WalletSheets, the page's frame, body, sheets, tip and loading overlay ([back] is the page host's). */
    @JvmStatic
    fun c(changed: Int, invite: wallet.WalletViewModel, composer: Composer, back: () -> Any?) =
        app.ui.main.UiUtils.WalletSheets(changed, invite, composer) { back() }

    /** An order's card (LazyItemContent): a pending order offers [onAction] (cancel) and [onClick] (pay). */
    @Composable
    @JvmStatic fun f(order: app.model.OrderDetails, onAction: () -> Unit, onClick: () -> Unit) =
        app.ui.screen.SlteCardContent(order, OrderStatus.fromCode(order.status) == OrderStatus.PENDING, onAction, onClick)

    /**
     * Compose's resolveDefaults(style, layoutDirection) (MinLinesConstrainer): this TextStyle has no
     * direction-dependent field left to fill, so the style comes back as given.
     */
    @JvmStatic fun U(style: androidx.compose.ui.text.TextStyle, direction: androidx.compose.ui.unit.LayoutDirection) = style
}
