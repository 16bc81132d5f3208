/*
 * Starts the VPN from the controller's viewModelScope. It first asks the profile manager for a
 * profile UUID, and only when one is returned does it start TunService as a foreground service. If
 * no profile comes back, or if an exception is thrown, it clears isConnecting and sets an error
 * resource on the controller state.
 */
package app.dashboard

import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.cyravex.app.R
import com.github.kr328.clash.service.TunService
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger

/** 切换 VPN 连接 */
class ToggleConnectionTask(
    private val controller: VpnController
) {
private val syncState get() = controller.syncState
private val profileManager get() = controller.profileManager

    operator fun invoke() {
        controller.viewModelScope.launch {
            try {
                val profileUuid = profileManager.ensureProfile()
                // A null UUID means no usable profile, so the service is never started and the
                // kernel-init error is shown.
                if (profileUuid == null) {
                    Logger.e("SLTE-Main", "toggleConnection: ensureProfile 返回 null，内核不可用")
                    controller.state.update { prev ->
                        prev.copy(
                            isConnecting = false,
                            errorMessageRes = R.string.status_kernel_init_failed
                        )
                    }
                    return@launch
                }

                // 启动 TunService
                Logger.info("SLTE-Kernel", "startVpn: 请求启动 TUN")
                syncState.context.startForegroundService(
                    Intent(syncState.context, TunService::class.java)
                )

            } catch (e: Exception) {
                // Exceptions from ensureProfile or startForegroundService land here, and the
                // message is passed through Logger.sanitize before logging.
                Logger.e("SLTE-Main", "toggleConnection: 启动失败 ${Logger.sanitize(e.message ?: "Unknown")}")
                controller.state.update { prev ->
                    prev.copy(
                        isConnecting = false,
                        errorMessageRes = R.string.status_profile_404
                    )
                }
            }
        }
    }
}
