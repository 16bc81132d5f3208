/*
 * Renders the update-subscription row as a lazy item. It passes the updating and connecting flags
 * and uses expanded or regular padding according to expanded.
 */
package app.dashboard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import theme.Dimens

fun LoadingItemContent(state: DashboardData, content: () -> Unit, expanded: Boolean): @Composable LazyItemScope.() -> Unit = {
    home.UpdateSubscriptionRow(
        state.isUpdating,
        state.isConnecting,
        content,
        null,
        if (expanded) Dimens.loadingItemPaddingExpanded else Dimens.loadingItemPadding
    )
}
