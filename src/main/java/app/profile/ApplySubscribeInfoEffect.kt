package app.profile

import kotlinx.coroutines.CoroutineScope

/**
 * The cast assumes subscribeInfo.a is an S_2. Anything else throws ClassCastException.
 */
class ApplySubscribeInfoEffect(private val viewModel: SubscribeViewModel) : suspend (CoroutineScope) -> Unit {

    // Collects the repository's subscription state for as long as the scope lives.
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.sessionFlow.collect(ApplySubscribeInfoFunction(viewModel))
    }
}
