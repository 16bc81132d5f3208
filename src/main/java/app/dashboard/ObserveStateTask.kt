package app.dashboard

import androidx.lifecycle.viewModelScope

/**
 * 服务状态自动流转
 */
class ObserveStateTask(
    private val controller: VpnController
) {
    private val stateMachine get() = controller.stateMachine
    suspend operator fun invoke() {
        // The state machine gets the controller's scope, not the caller's.
        stateMachine.observe(controller.state, controller.viewModelScope)
    }
}
