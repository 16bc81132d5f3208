/*
 * Forwards every subscription value that the flow emits, including null, to the view model's
 * applySubscribeInfo, one call per emission.
 */
package app.profile

import app.domain.model.SubscribeInfo
import kotlinx.coroutines.flow.FlowCollector

class ApplySubscribeInfoFunction(private val viewModel: SubscribeViewModel) : FlowCollector<SubscribeInfo?> {

    override suspend fun emit(value: SubscribeInfo?) {
        viewModel.applySubscribeInfo(value)
    }
}
