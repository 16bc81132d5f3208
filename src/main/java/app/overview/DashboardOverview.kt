package app.overview

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.dashboard.ConstraintsLayoutContent
import app.dashboard.DashboardData

/**
 * The home page's body: the status card with the connect control and the cards below it, laid out
 * for the available width. [onModeClick] opens the proxy-mode dialog, [onEngineClick] is the proxy
 * engine row's action.
 */
@Composable
fun DashboardOverview(
    data: DashboardData,
    onConnect: () -> Unit,
    onServers: () -> Unit,
    onModeClick: () -> Any?,
    onEngineClick: () -> Any?,
    onUpdateSubscription: () -> Unit,
    onPlans: () -> Unit,
    modifier: Modifier,
) {
    val mode = remember(onModeClick) { { onModeClick(); Unit } }
    val engine = remember(onEngineClick) { { onEngineClick(); Unit } }
    BoxWithConstraints(modifier, content = ConstraintsLayoutContent(data, onConnect, onServers, mode, engine, onUpdateSubscription, onPlans))
}
