/*
 * Calls the view model's refresh with its flag set to true. The coroutine scope it receives is not
 * used.
 */
package app.dashboard

import app.main.MainViewModel
import kotlinx.coroutines.CoroutineScope

class RefreshCoroutine(
    private val viewModel: MainViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        MainViewModel.refresh(viewModel, true)
    }
}
