package app.profile

import app.domain.model.SubscribeInfo
import o9.f_2

/**
 * Forwards every emitted value, null included, straight to applySubscribeInfo.
 */
class ApplySubscribeInfoFunction(private val viewModel: SubscribeViewModel) : f_2<SubscribeInfo?> {

    override suspend fun f(value: SubscribeInfo?) {
        viewModel.applySubscribeInfo(value)
    }
}
