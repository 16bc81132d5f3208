/*
 * Suspends until the view model's connection status flow emits a value accepted by a StatusMatcher
 * built from the captured resource id, then returns that value.
 */
package app.dashboard

import app.main.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class LoadDataCoroutine(
    private val viewModel: MainViewModel,
    private val capturedResourceId: Int,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        // first stops collecting at the first match. It throws NoSuchElementException if the flow
        // completes without one.
        return viewModel.connectionStatus.statusFlow.first(
            StatusMatcher(capturedResourceId, null),
        )
    }
}
