package app.proxy

import kotlinx.coroutines.CoroutineScope

/** After a connect: read again whether the core runs. */
class ServiceConnectedBlock(private val state: KernelManager) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.dispatchState()
    }
}
