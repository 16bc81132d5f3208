package refresh

import androidx.compose.material3.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Pull to refresh around [content]: the indicator follows [isLoading], a pull calls [onRefresh]. */
@Composable
fun PullRefreshContainer(isLoading: Boolean, onRefresh: () -> Unit, modifier: Modifier, content: @Composable () -> Unit) =
    PullToRefreshBox(isLoading, onRefresh, modifier) { content() }
