package app.profile

import l9.z_2

/**
 * The cast assumes subscribeInfo.a is an S_2. Anything else throws ClassCastException.
 */
class ApplySubscribeInfoEffect(private val viewModel: SubscribeViewModel) : suspend (z_2) -> Unit {

    // Collects the repository's subscription state for as long as the scope lives.
    override suspend fun invoke(scope: z_2) {
        viewModel.repository.sessionFlow.collect(ApplySubscribeInfoFunction(viewModel))
    }
}
