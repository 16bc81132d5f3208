package home

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import app.billing.BillingViewModel
import app.invite.InviteViewModel
import app.nav.compose.ActionHandler
import app.nav.compose.ClearPendingSelectionCoroutine
import app.nav.compose.PageContentRenderer
import app.notice.NoticeViewModel
import app.ui.compose.DispatchAction
import functions.ComposableNoArgAction
import holders.ActionHolder
import navigation.PageNavigator
import snapshots.Sheet

/** The logged-in area's page-stack moves that the host (CommonUiUtils.GiftCardScreen) calls. */
object HomeNavigation {
    /** Once [canEnter] (the section's data has loaded), consumes the pending section and pushes its page. */
    suspend fun enterWhenReady(canEnter: Boolean, pageStack: Sheet, pendingSection: MutableState<HomeSection?>) {
        ClearPendingSelectionCoroutine(canEnter, pageStack, pendingSection, null).invokeSuspend(Unit)
    }

    /** Asks for [section]: its data loads, and [enterWhenReady] pushes its page once that is done. */
    fun requestSection(viewModels: HomeViewModels, pendingSection: MutableState<HomeSection?>, section: HomeSection) {
        pendingSection.value = section
        when (section) {
            HomeSection.Invite -> (viewModels.inviteViewModel as InviteViewModel).refresh()
            HomeSection.Notice -> (viewModels.noticeViewModel as NoticeViewModel).loadNotices()
            HomeSection.Orders -> viewModels.ordersViewModel.refresh()
            HomeSection.Plans -> (viewModels.plansViewModel as BillingViewModel).loadPlans()
        }
    }

    /** Back: pops a page; on the home page a second press within 2 s closes the activity (ActionHandler kind 0). */
    fun onBack(pageStack: Sheet, context: Context, lastBackPress: MutableLongState) {
        ActionHandler(pageStack, context, lastBackPress, 0).invoke()
    }

    /** Back while a section is pending or an overlay shows: the request is dropped (DispatchAction kind 2). */
    fun dismissOverlay(navigator: PageNavigator, viewModels: HomeViewModels) {
        DispatchAction(2, navigator, viewModels).invoke()
    }

    /** The page on top of the stack, drawn by PageContentRenderer; its menu entries ask [navigator] for sections. */
    @Composable
    fun PageContent(
        page: Any?, viewModels: HomeViewModels, navigator: PageNavigator, pageStack: Sheet, onSupport: () -> Unit,
        mainState: State<*>, purchaseState: State<*>, pendingSheet: MutableState<Any?>,
    ) {
        val menu = remember(navigator) {
            ActionHolder().apply { callback = ComposableNoArgAction { navigator.enterPage(it as HomeSection) } }
        }
        PageContentRenderer(viewModels, menu, pageStack, { onSupport() }, mainState, purchaseState, pendingSheet as W.X_2)
            .c(null, page, currentComposer, 0)
    }
}
