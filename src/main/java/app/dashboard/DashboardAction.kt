package app.dashboard

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.VpnService
import android.os.Build
import androidx.core.content.ContextCompat
import app.launch.ResultLauncher
import kotlinx.coroutines.flow.update

/**
 * The connect control's tap: connected, it disconnects; without a plan it runs [onNoPlan] (Plans);
 * otherwise it asks for the VPN permission through [launcher] (its result starts the VPN) or, when
 * granted already, starts it. The notification permission is asked on the way, for the status
 * notification.
 */
class DashboardAction(
    private val data: DashboardData,
    private val context: Context,
    private val onNoPlan: () -> Unit,
    private val launcher: ResultLauncher,
    private val viewModel: DashboardViewModel,
    private val notificationLauncher: ResultLauncher,
) : () -> Unit {
    override fun invoke() {
        when {
            data.isConnected -> viewModel.stopVpn()
            !data.hasPlan -> onNoPlan()
            else -> {
                if (Build.VERSION.SDK_INT >= 33 &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
                ) {
                    notificationLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
                val consent = VpnService.prepare(context)
                if (consent != null) {
                    viewModel.state.update { it.copy(isConnecting = true, errorMessageRes = null) }
                    launcher.launch(consent)
                } else {
                    viewModel.startVpn()
                }
            }
        }
    }
}
