package app.dashboard

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListScope
import app.ui.theme.Dimens

/**
 * The home page's list: the status card with the connect control ([header]), then the cards of
 * DashboardListContent: the subscription card ([badge]: plans), the server card ([body]: the server
 * page; [footer]: the proxy-mode dialog), the engine and nodes rows ([actions], [body]) and the
 * update-subscription row ([overlay]).
 */
class ConstraintsLayoutBlock(
    private val state: DashboardData,
    private val header: () -> Unit,
    private val body: () -> Unit,
    private val footer: () -> Unit,
    private val actions: () -> Unit,
    private val overlay: () -> Unit,
    private val badge: () -> Unit,
    private val isCompact: Boolean,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item {
            Column { StatusCardContent(Dimens.statusCardMinHeight, state.isConnected, state.isConnecting, header) }
        }
        scope.DashboardListContent(state, !isCompact, badge, body, footer, actions, body, overlay)
    }
}
