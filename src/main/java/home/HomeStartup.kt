package home

import app.dashboard.AutoSpeedTestCoroutine
import app.dashboard.WarmUpCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * What the home page runs when it shows: the core is warmed up (started with the profile), then the
 * automatic speed test runs and the page is read again. [completion] is the compiled form's slot.
 */
class HomeStartup(private val viewModel: MainViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        WarmUpCoroutine(viewModel)
        AutoSpeedTestCoroutine(viewModel)
    }
}
