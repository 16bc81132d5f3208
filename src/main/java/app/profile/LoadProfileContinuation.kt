/*
 * Suspends to fetch subscription info from the view model's repository, using the stored force
 * flag, and returns its Result.
 */
package app.profile

import kotlinx.coroutines.CoroutineScope

class LoadProfileContinuation(private val viewModel: SubscribeViewModel, private val force: Boolean) :
    suspend (CoroutineScope) -> Result<Any?> {

    override suspend fun invoke(scope: CoroutineScope): Result<Any?> =
        viewModel.repository.getSubscribeInfo(force)
}
