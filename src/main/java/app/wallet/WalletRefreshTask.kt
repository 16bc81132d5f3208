package app.wallet

import app.invite.InviteViewModel
import app.invite.ParallelLoadUpdater
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/** The wallet page is the invite page's view model. */
typealias WalletViewModel = InviteViewModel

/**
 * Reloads the invite page's statistics, codes, records and withdrawal methods. Unless [force], a
 * load already running is left to finish and nothing more is asked.
 */
class WalletRefreshTask(
    private val viewModel: InviteViewModel,
    private val force: Boolean,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!force && viewModel.state.value.isRefreshing) return
        viewModel.state.update { it.copy(isRefreshing = true) }
        ParallelLoadUpdater(viewModel).execute()
    }
}
