package app.profile

import l9.z_2

/**
 * Passes force straight to getSubscribeInfo and returns its Result unchanged, failures included.
 */
class LoadProfileContinuation(private val viewModel: SubscribeViewModel, private val force: Boolean) :
    suspend (z_2) -> Result<Any?> {

    override suspend fun invoke(scope: z_2): Result<Any?> =
        viewModel.repository.getSubscribeInfo(force)
}
