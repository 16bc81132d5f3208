/*
 * Adds the dashboard's four lazy-list rows in a fixed order: a header with the refresh action, two
 * ServerItemContent rows and a LoadingItemContent row, each given the same data snapshot and its
 * own callbacks.
 */
package app.dashboard

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.currentComposer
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
    // The value returned by SlteContentLambda is called in place with the item scope,
    // currentComposer and 0, rather than being passed as item content.
    item { SlteContentLambda(3, data, onRefreshClick)(this, currentComposer, 0) }
    // Apart from the callbacks, the leading 0 or 1 is all that tells these two rows apart.
    item(content = ServerItemContent(0, data, onProxyClick, onExpGenClick))
    item(content = ServerItemContent(1, data, onServerListClick, onSettingsClick))
    // The caller's isConnected becomes the row's expanded flag, separately from data.isConnected.
    item(content = LoadingItemContent(state = data, content = onSmartMatchClick, expanded = isConnected))
}
