package app.dashboard

import androidx.compose.foundation.lazy.LazyListScope
import app.image.SlteContentLambda

fun LazyListScope.DashboardListContent(
    data: DashboardData,
    isConnected: Boolean,
    onRefreshClick: () -> Unit,
    onProxyClick: () -> Unit,
    onExpGenClick: () -> Unit,
    onServerListClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onSmartMatchClick: () -> Unit,
) {
    // Items appear in this order. The two ServerItemContent rows differ only in their callbacks
    // and selector.
    item { SlteContentLambda(selector = 3, first = data, second = onRefreshClick) }
    item { ServerItemContent(data, onProxyClick, onExpGenClick, selector = 0) }
    item { ServerItemContent(data, onServerListClick, onSettingsClick, selector = 1) }
    // expanded comes from the isConnected parameter, not from data.isConnected.
    item { LoadingItemContent(state = data, content = onSmartMatchClick, expanded = isConnected) }
}
