package app.profile

import l9.z_2

/**
 * Passes force straight to getUsageInfo and returns its Result unchanged, failures included.
 */
class RefreshProfileContinuation(private val viewModel: SubscribeViewModel, private val force: Boolean) :
    suspend (z_2) -> Result<Any?> {

    override suspend fun invoke(scope: z_2): Result<Any?> =
        viewModel.repository.getUsageInfo(force)
}
