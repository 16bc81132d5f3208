/*
 * Renders the page for a NavDestination inside composition, choosing a branch by its ordinal. Each
 * branch builds callbacks from pageStack or scope, or reuses earlier ones, and then calls the
 * matching Pages function. Those calls receive view models taken from holder and values read from
 * pageState, paymentState and errorState. The caching pattern is the same throughout. A callback
 * is rebuilt when the key check (g or i) returns true or H returns the empty marker, it is stored
 * with d0, and it is otherwise reused. onBack comes from the constructor and is passed to the
 * dashboard and profile pages without caching.
 */
package app.nav.compose

import W.X_2
import snapshots.Sheet
import app.billing.BillingViewModel
import app.billing.PurchaseStatus
import app.dashboard.DashboardData
import app.giftcard.GiftCardViewModel
import app.invite.InviteViewModel
import app.main.MainScreenState
import app.notice.NoticeViewModel
import app.profile.SubscribeViewModel
import app.ui.compose.DispatchAction
import app.ui.screen.PurchaseViewModel
import holders.ActionHolder as q

class PageContentRenderer(
    private val holder: MainScreenState,
    private val scope: q,
    private val pageStack: Sheet,
    private val onBack: a9.a_2,
    private val pageState: androidx.compose.runtime.State<*>,
    private val paymentState: androidx.compose.runtime.State<*>,
    private val errorState: X_2
) : a9.g_2 {
    override fun c(
        arg1: Any?,
        arg2: Any?,
        arg3: Any?,
        arg4: Any?
    ): Any {
        // arg2 must be a NavDestination and arg3 a W.o_2, or these casts throw ClassCastException
        // before anything is rendered.
        val page = arg2 as NavDestination
        val composer = arg3 as W.o_2
        // Marker of an empty slot; callbacks are cached in the composition until their key changes
        val empty = W.k.a
        // Branches follow the ordinal of NavDestination, so reordering that enum's constants moves
        // pages between branches. An ordinal above 8 reaches the final branch and throws.
        when (page.ordinal) {
            0 -> {
                // Every branch opens with S on its own integer and ends with p(false), and each
                // cached callback sits in an inner S/p(false) pair. No integer passed to S repeats
                // anywhere in this method.
                composer.S(-21558732)
                // The cast throws unless pageState currently holds DashboardData, so this branch
                // relies on that state being filled before the dashboard renders.
                val dashboardData = pageState.value as DashboardData
                composer.S(-21554499)
                // MenuItemAction captures scope, so a new scope replaces it; otherwise the same
                // instance is reused.
                val profileActionChanged = composer.g(scope)
                var profileAction = composer.H()
                if (profileActionChanged || profileAction === empty) {
                    profileAction = MenuItemAction(scope, 0)
                    composer.d0(profileAction)
                }
                composer.p(false)
                composer.S(-21552178)
                // NavigateAction captures only pageStack, so pageStack is its only key.
                val pageRequestChanged = composer.g(pageStack)
                var pageRequest = composer.H()
                if (pageRequestChanged || pageRequest === empty) {
                    pageRequest = NavigateAction(pageStack, 2)
                    composer.d0(pageRequest)
                }
                composer.p(false)
                composer.S(-21550307)
                // The dashboard gets three MenuItemAction callbacks, kinds 0, 1 and 2, built
                // alternately with NavigateAction kinds 2 and 3. All three share the same scope
                // key but occupy separate slots.
                val nextProfileActionChanged = composer.g(scope)
                var nextProfileAction = composer.H()
                if (nextProfileActionChanged || nextProfileAction === empty) {
                    nextProfileAction = MenuItemAction(scope, 1)
                    composer.d0(nextProfileAction)
                }
                composer.p(false)
                composer.S(-21546577)
                val nextPageRequestChanged = composer.g(pageStack)
                var nextPageRequest = composer.H()
                if (nextPageRequestChanged || nextPageRequest === empty) {
                    nextPageRequest = NavigateAction(pageStack, 3)
                    composer.d0(nextPageRequest)
                }
                composer.p(false)
                composer.S(-21544708)
                val lastProfileActionChanged = composer.g(scope)
                var lastProfileAction = composer.H()
                if (lastProfileActionChanged || lastProfileAction === empty) {
                    lastProfileAction = MenuItemAction(scope, 2)
                    composer.d0(lastProfileAction)
                }
                composer.p(false)
                // The argument order differs from the build order. homePage takes MenuItemAction
                // 0, NavigateAction 2, MenuItemAction 1, then onBack, then NavigateAction 3 and
                // MenuItemAction 2. Swapping two a9.a_2 arguments still compiles, so check
                // positions when editing.
                Pages.homePage(
                    holder.vpnController,
                    dashboardData,
                    profileAction as a9.a_2,
                    pageRequest as a9.a_2,
                    nextProfileAction as a9.a_2,
                    onBack,
                    nextPageRequest as a9.a_2,
                    lastProfileAction as a9.a_2,
                    composer,
                    0
                )
                composer.p(false)
            }

            1 -> {
                composer.S(-21513190)
                composer.S(-21509954)
                val backChanged = composer.g(pageStack)
                var popPageAction = composer.H()
                if (backChanged || popPageAction === empty) {
                    popPageAction = PopPageAction(pageStack, 1)
                    composer.d0(popPageAction)
                }
                composer.p(false)
                // inviteRow must hold an InviteViewModel, or the cast throws.
                val invite = holder.inviteRow as InviteViewModel

                Pages.invitePage(0, invite, composer, popPageAction as a9.a_2)
                composer.p(false)
            }

            2 -> {
                composer.S(-21521366)
                composer.S(-21517736)
                val controller = holder.vpnController
                // This branch is keyed with i rather than g. The object captures controller, so a
                // reused callback calls updateSubscription on the controller it was built with
                // until i reports a change.
                val controllerChanged = composer.i(controller)
                var serverSelected = composer.H()
                if (controllerChanged || serverSelected === empty) {
                    serverSelected = object : a9.a_2 {
                        override fun invoke(): Any {
                            controller.updateSubscription()
                            return Unit
                        }
                    }
                    composer.d0(serverSelected)
                }
                composer.p(false)
                composer.S(-21515650)
                val backChanged = composer.g(pageStack)
                var serverBack = composer.H()
                if (backChanged || serverBack === empty) {
                    serverBack = PopPageAction(pageStack, 0)
                    composer.d0(serverBack)
                }
                composer.p(false)
                val servers = holder.flowStateHolder

                Pages.serversPage(0, composer, servers, serverSelected as a9.a_2, serverBack as a9.a_2)
                composer.p(false)
            }

            3 -> {
                composer.S(-21507494)
                composer.S(-21504258)
                val backChanged = composer.g(pageStack)
                var noticeBack = composer.H()
                if (backChanged || noticeBack === empty) {
                    noticeBack = PopPageAction(pageStack, 2)
                    composer.d0(noticeBack)
                }
                composer.p(false)
                val notices = (holder.noticeViewModel as NoticeViewModel)
                Pages.noticesPage(0, notices, composer, noticeBack as a9.a_2)
                composer.p(false)
            }

            4 -> {
                composer.S(-21501540)
                // paymentState must hold a PurchaseStatus whenever the orders page renders.
                val purchase = paymentState.value as PurchaseStatus
                composer.S(-21495042)
                val backChanged = composer.g(pageStack)
                var buy = composer.H()
                if (backChanged || buy === empty) {
                    // The callback named buy is a PopPageAction, so invoking it hands pageStack to
                    // CommonUiUtils.popPageStack.
                    buy = PopPageAction(pageStack, 3)
                    composer.d0(buy)
                }
                composer.p(false)
                // errorMsg is read again on each pass, so a reset that sets errorState to null
                // shows up on the next recomposition.
                val errorMsg = (errorState.value as String?)
                composer.S(-21491019)
                var reset = composer.H()
                // No key is checked, so the resetter is built only on the pass where H returns the
                // empty marker. After that it keeps the errorState it captured. StateResetter kind
                // 0 sets that state's value to null.
                if (reset === empty) {
                    reset = StateResetter(errorState, 0)
                    composer.d0(reset)
                }
                composer.p(false)
                val payment = holder.paymentViewModel
                val orders = holder.purchaseViewModel as PurchaseViewModel
                Pages.ordersPage(
                    orders,
                    payment,
                    purchase,
                    buy as a9.a_2,
                    errorMsg,
                    reset as a9.a_2,
                    composer,
                    196608
                )
                composer.p(false)
            }

            5 -> {
                composer.S(-21487548)
                composer.S(-21480834)
                val backChanged = composer.g(pageStack)
                var plansClose = composer.H()
                if (backChanged || plansClose === empty) {
                    plansClose = PopPageAction(pageStack, 4)
                    composer.d0(plansClose)
                }
                composer.p(false)
                composer.S(-21479197)
                // `or` is Kotlin's non-short-circuit boolean operator, so both i(holder) and
                // g(pageStack) are called on every pass, even when the first already returned
                // true.
                val termsChanged = composer.i(holder) or composer.g(pageStack)
                var showCustomTerms = composer.H()
                if (termsChanged || showCustomTerms === empty) {
                    showCustomTerms = DispatchAction(3, holder, pageStack)
                    composer.d0(showCustomTerms)
                }
                composer.p(false)
                val payment = holder.paymentViewModel
                // giftCardViewModel and billingViewModel must hold a GiftCardViewModel and a
                // BillingViewModel, or these casts throw. paymentViewModel is passed with no cast.
                val giftCard = (holder.giftCardViewModel as GiftCardViewModel)
                val billing = (holder.billingViewModel as BillingViewModel)
                Pages.plansPage(
                    0,
                    giftCard,
                    composer,
                    billing,
                    payment,
                    plansClose as a9.a_2,
                    showCustomTerms as a9.a_2
                )
                composer.p(false)
            }

            6 -> {
                composer.S(-21540844)
                composer.S(-21536002)
                val noticeChanged = composer.g(pageStack)
                var iPageNoticeClick = composer.H()
                if (noticeChanged || iPageNoticeClick === empty) {
                    // This callback is a PopPageAction of kind 7, so invoking it hands pageStack
                    // to CommonUiUtils.popPageStack.
                    iPageNoticeClick = PopPageAction(pageStack, 7)
                    composer.d0(iPageNoticeClick)
                }
                composer.p(false)
                composer.S(-21534627)
                val profileBackChanged = composer.g(scope)
                var profileBack = composer.H()
                if (profileBackChanged || profileBack === empty) {
                    // MenuItemAction kinds 3, 4 and 5 are three separate callbacks. Each is
                    // cached on its own and rebuilt when scope changes.
                    profileBack = MenuItemAction(scope, 3)
                    composer.d0(profileBack)
                }
                composer.p(false)
                composer.S(-21532291)
                val logoutChanged = composer.g(scope)
                var iPageLogoutClick = composer.H()
                if (logoutChanged || iPageLogoutClick === empty) {
                    iPageLogoutClick = MenuItemAction(scope, 4)
                    composer.d0(iPageLogoutClick)
                }
                composer.p(false)
                composer.S(-21529988)
                val closeAccountChanged = composer.g(scope)
                var iPageCloseAccountClick = composer.H()
                if (closeAccountChanged || iPageCloseAccountClick === empty) {
                    iPageCloseAccountClick = MenuItemAction(scope, 5)
                    composer.d0(iPageCloseAccountClick)
                }
                composer.p(false)
                composer.S(-21526256)
                val rechargeChanged = composer.g(pageStack)
                var iPageRechargeClick = composer.H()
                if (rechargeChanged || iPageRechargeClick === empty) {
                    // This page uses NavigateAction kinds 0 and 1; the dashboard page uses
                    // 2 and 3.
                    iPageRechargeClick = NavigateAction(pageStack, 0)
                    composer.d0(iPageRechargeClick)
                }
                composer.p(false)
                composer.S(-21524371)
                val inviteChanged = composer.g(pageStack)
                var iPageInviteClick = composer.H()
                if (inviteChanged || iPageInviteClick === empty) {
                    iPageInviteClick = NavigateAction(pageStack, 1)
                    composer.d0(iPageInviteClick)
                }
                composer.p(false)
                // The profile page receives the same GiftCardViewModel cast that the plans branch
                // uses.
                val profileState = (holder.giftCardViewModel as GiftCardViewModel)
                val subscribeVM = (holder.subscribeViewModel as SubscribeViewModel)
                // Callbacks go to profilePage in the order they were built: PopPageAction 7,
                // MenuItemAction 3, 4 and 5, then onBack, then NavigateAction 0 and 1.
                Pages.profilePage(
                    subscribeVM,
                    profileState,
                    iPageNoticeClick as a9.a_2,
                    profileBack as a9.a_2,
                    iPageLogoutClick as a9.a_2,
                    iPageCloseAccountClick as a9.a_2,
                    onBack,
                    iPageRechargeClick as a9.a_2,
                    iPageInviteClick as a9.a_2,
                    composer,
                    0
                )
                composer.p(false)
            }

            7 -> {
                composer.S(-21472164)
                composer.S(-21471266)
                val closeChanged = composer.g(pageStack)
                var closeClick = composer.H()
                if (closeChanged || closeClick === empty) {
                    // Across the branches, PopPageAction kinds 0 to 7 each appear once. Settings
                    // uses 5 and about uses 6.
                    closeClick = PopPageAction(pageStack, 5)
                    composer.d0(closeClick)
                }
                composer.p(false)
                Pages.settingsPage(closeClick as a9.a_2, composer, 0)
                composer.p(false)
            }

            8 -> {
                composer.S(-21470023)
                composer.S(-21469218)
                val backChanged = composer.g(pageStack)
                var backVisible = composer.H()
                if (backChanged || backVisible === empty) {
                    backVisible = PopPageAction(pageStack, 6)
                    composer.d0(backVisible)
                }
                composer.p(false)
                Pages.aboutPage(backVisible as a9.a_2, composer, 0)
                composer.p(false)
            }

            else -> {
                // Reached only for an ordinal outside 0..8. The S here is closed with p(false)
                // before NoWhenBranchMatchedException is thrown, so every S in this method stays
                // paired.
                composer.S(-21558270)
                composer.p(false)
                throw NoWhenBranchMatchedException()
            }
        }
        return Unit
    }
}
