package home

import android.content.Context
import android.content.Intent
import android.net.VpnService
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.dashboard.StatusCardContent
import app.dashboard.sheetOptions
import app.ui.main.UiUtils
import app.ui.theme.Spacing
import com.cyravex.app.R

/**
 * The home page's body: the connection card, the plan's status and usage (renew opens the plans),
 * the server and the proxy mode, and updating the subscription.
 */
@Composable
internal fun HomeDashboard(
    data: HomeData, modifier: Modifier, onToggleConnection: () -> Unit, onServerClick: () -> Unit, onProxyModeClick: () -> Unit,
    onRenew: () -> Unit, onUpdateSubscription: () -> Unit,
) {
    Column(modifier.fillMaxWidth().padding(Spacing.large), verticalArrangement = Arrangement.spacedBy(Spacing.medium)) {
        StatusCardContent(160f, data.isConnected, data.isConnecting, onToggleConnection)
        UiUtils.StatusLabel(data.isValid, data.hasPlan, currentComposer, 0)
        if (data.hasPlan) {
            UiUtils.ProgressIndicator(
                data.planName, data.usedBytes, data.totalBytes, data.isValid, data.isConnected, null,
                Modifier, null, stringResource(R.string.plan_renew), true, onRenew, currentComposer, 0,
            )
        } else {
            TextButton(onClick = onRenew) { Text(stringResource(R.string.plan_buy)) }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.label_server_node), modifier = Modifier.weight(1f))
            TextButton(onClick = onServerClick) { Text(data.serverName) }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.label_proxy_mode), modifier = Modifier.weight(1f))
            TextButton(onClick = onProxyModeClick) { Text(sheetOptions.firstOrNull { it.key == data.proxyMode }?.let { stringResource(it.titleRes) } ?: data.proxyMode) }
        }
        TextButton(onClick = onUpdateSubscription) { Text(stringResource(R.string.dashboard_update_subscription)) }
    }
}

/** ProxyMainContent's body: the home page with its callbacks as given. */
class HomeContent(
    private val data: HomeData, private val onRenew: () -> Unit, private val onServerClick: () -> Unit,
    private val onProxyClick: () -> Unit, private val onUpdateSubscription: () -> Unit, private val onInvite: () -> Unit,
    private val onToggleConnection: () -> Unit,
) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) {
        Column {
            HomeDashboard(data, Modifier, onToggleConnection, onServerClick, onProxyClick, onRenew, onUpdateSubscription)
            TextButton(onClick = onInvite) { Text(stringResource(R.string.invite_title)) }
        }
    }
}

/** Runs ProxyMainContent again with the arguments it had. */
class HomeRestart(
    private val data: HomeData, private val onToggleConnection: () -> Unit, private val onServerClick: () -> Unit,
    private val onProxyClick: () -> Unit, private val onUpdateSubscription: () -> Unit, private val onInvite: () -> Unit,
    private val onRenew: () -> Unit, private val modifier: Modifier?, private val changed: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(composer: Any?, force: Any?) = UiUtils.ProxyMainContent(
        data, onToggleConnection, onServerClick, onProxyClick, onUpdateSubscription, onInvite, onRenew, modifier,
        composer as Composer, androidx.compose.runtime.updateChangedFlags(changed or 1),
    )
}

/**
 * MainScreen's body inside the scaffold: asks once for the notification permission (Android 13+), and
 * connects through the VPN permission ([vpnLauncher] when the system still has to ask).
 */
class HomeBody(
    private val data: HomeData, private val context: Context, private val onOpenSubscription: () -> Unit,
    private val notificationLauncher: ActivityResultLauncher<Any?>, private val viewModel: MainViewModel,
    private val vpnLauncher: ActivityResultLauncher<Any?>, private val onOpenPlans: () -> Unit, private val onOpenProxy: () -> Unit,
    private val showProxyMode: MutableState<Any?>,
) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(padding: Any?, composer: Any?, changed: Any?) {
        // The dashboard's own panel: the connect tap (DashboardAction) asks the notification and VPN
        // permissions, or without a plan opens the plans (onOpenSubscription, the host's plans entry); the
        // server rows open the server page (onOpenPlans, the host's server entry); the update row updates
        // the subscription; the mode row opens the proxy-mode dialog through showProxyMode.
        @Suppress("UNCHECKED_CAST")
        app.dashboard.DashboardPanelList(
            context, data, onOpenSubscription, onOpenPlans, vpnLauncher, viewModel, notificationLauncher,
            { viewModel.updateSubscription() }, showProxyMode as MutableState<Boolean>, padding as PaddingValues,
        )
    }
}
