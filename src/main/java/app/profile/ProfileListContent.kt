/*
 * Fills a lazy-list scope with eight items in a fixed order: a header state item, a plan item
 * built from the view model and retry callback, five action rows and a footer state item.
 */
package app.profile

import W.X_2
import app.common.StateItemContent
import app.dashboard.ContentLambda

class ProfileListContent(
    private val headerContent: X_2,
    private val planContent: X_2,
    private val footerContent: X_2,
    private val viewModel: SubscribeViewModel,
    private val onRetry: () -> Unit,
    private val onSyncNow: () -> Unit,
    private val onUpgrade: () -> Unit,
    private val onManage: () -> Unit,
    private val onCancel: () -> Unit,
    private val onRefresh: () -> Unit,
) : a9.c_2 {

    /**
     * The receiver must be an E.g_2 or the cast throws. Each content goes to e0.d_2 with its own
     * integer constant and true. The ListItemContent variants 0 to 4 follow the callbacks in
     * order: sync, upgrade, manage, cancel, refresh.
     */
    override fun a(receiver: Any?): Any? {
        val scope = receiver as E.g_2
        E.g_2.a(scope, e0.d_2(-2037022979, true, StateItemContent(headerContent, 2)))
        E.g_2.a(scope, e0.d_2(1427203060, true, ContentLambda(viewModel, onRetry, planContent, headerContent, 2)))
        E.g_2.a(scope, e0.d_2(1477888053, true, ListItemContent(onSyncNow, 0)))
        E.g_2.a(scope, e0.d_2(1528573046, true, ListItemContent(onUpgrade, 1)))
        E.g_2.a(scope, e0.d_2(1579258039, true, ListItemContent(onManage, 2)))
        E.g_2.a(scope, e0.d_2(1629943032, true, ListItemContent(onCancel, 3)))
        E.g_2.a(scope, e0.d_2(1680628025, true, ListItemContent(onRefresh, 4)))
        E.g_2.a(scope, e0.d_2(1731313018, true, StateItemContent(footerContent, 3)))
        return Unit
    }
}
