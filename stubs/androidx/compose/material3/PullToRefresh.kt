// Stand-in for androidx.compose.material3's pull-to-refresh (Material 3): PullToRefreshState,
// PullToRefreshBox and the indicator (a progress node while refreshing). No drag gesture reaches the
// stand-in, so a refresh starts from the code's own calls.
package androidx.compose.material3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class PullToRefreshState {
    var distanceFraction: Float = 0f
        internal set
    val isAnimating: Boolean get() = false
    suspend fun animateToThreshold() { distanceFraction = 1f }
    suspend fun animateToHidden() { distanceFraction = 0f }
}

@Composable
fun rememberPullToRefreshState(): PullToRefreshState = remember { PullToRefreshState() }

object PullToRefreshDefaults {
    val PositionalThreshold: Dp = 80.dp
    val containerColor: Color @Composable get() = MaterialTheme.colorScheme.surfaceContainerHigh
    val indicatorColor: Color @Composable get() = MaterialTheme.colorScheme.onSurfaceVariant

    @Composable
    fun Indicator(state: PullToRefreshState, isRefreshing: Boolean, modifier: Modifier = Modifier, containerColor: Color = this.containerColor,
                  color: Color = this.indicatorColor, threshold: Dp = PositionalThreshold) {
        if (isRefreshing) Box(modifier) { CircularProgressIndicator(color = color) }
    }

    /** The letter names the app's code calls: a = this object, a(state, refreshing, modifier, container, color, threshold, composer, changed, default) = Indicator. */
    @JvmStatic val a: PullToRefreshDefaults get() = this
    fun a(state: PullToRefreshState, isRefreshing: Boolean, modifier: Modifier?, containerColor: Long, color: Long, threshold: Float,
          composer: Composer, changed: Int, default: Int) =
        Indicator(state, isRefreshing, modifier ?: Modifier, rawColor(containerColor), rawColor(color))
}

@Composable
fun PullToRefreshBox(
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    state: PullToRefreshState = rememberPullToRefreshState(),
    contentAlignment: Alignment = Alignment.TopStart,
    indicator: @Composable BoxScope.() -> Unit = { PullToRefreshDefaults.Indicator(state, isRefreshing, Modifier.align(Alignment.TopCenter)) },
    content: @Composable BoxScope.() -> Unit,
) = Box(modifier, contentAlignment) {
    content()
    BoxScopeInstance.indicator()
}
