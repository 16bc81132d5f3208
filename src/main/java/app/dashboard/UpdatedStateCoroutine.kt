package app.dashboard

import app.proxy.ProfileUpdateResult as SyncState
import app.main.MainViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Refreshes with a flag that is set when the state is [SyncState.UPDATED].
 */
class UpdatedStateCoroutine(
    private val viewModel: MainViewModel,
    private val updateState: SyncState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Every state other than UPDATED refreshes with false. Reference equality is enough for
        // enum constants.
        val updated: Boolean = updateState === SyncState.UPDATED
        MainViewModel.refresh(viewModel, updated)
    }
}
