package app.proxy

import kotlinx.coroutines.CoroutineScope

/** After a connect: tell the observers of [KernelManager.updateCounter], unless a newer connect came since. */
class ConnectionGenerationBlock(private val state: KernelManager, private val generation: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (generation != state.connectionGeneration) return
        state.updateCounter.value = state.updateCounter.value + 1
    }
}
