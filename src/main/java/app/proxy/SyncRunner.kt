package app.proxy

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The kernel manager's start in the main process: follow the core's broadcasts, bind its service
 * (or start the rebind loop) and read whether it runs. [completion] is the compiled form's
 * continuation slot; callers pass null.
 */
class SyncRunner(private val state: KernelManager, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.register()
        if (state.tryBind()) {
            state.bound = true
        } else {
            KernelManager.onConnectionLost(state, "bind 失败，进入重连")
        }
        state.dispatchState()
    }
}
