/*
 * Exposes the controller's state machine as a suspend task; invoking it makes the machine observe
 * the controller's state in the controller's viewModelScope, not the given scope.
 */
package app.dashboard

import androidx.lifecycle.viewModelScope

/**
 * 服务状态自动流转
 */
class ObserveStateTask(
    private val controller: VpnController,
    completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    private val stateMachine get() = controller.stateMachine
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        stateMachine.observe(controller.state, controller.viewModelScope)
    }
}
