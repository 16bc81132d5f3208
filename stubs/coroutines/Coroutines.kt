// kotlinx.coroutines as the app's code names them (package coroutines): Job, JobKey.INSTANCE
// (= Job.Key), Builders.launch(scope, context, block, mask) (= launch with its defaults: the mask's
// bit 1 marks the context not given, bit 2 the start).
package coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

typealias Job = kotlinx.coroutines.Job

object JobKey {
    @JvmField val INSTANCE: kotlinx.coroutines.Job.Key = kotlinx.coroutines.Job.Key
}

object Builders {
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        scope.launch(if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context, block = block)
}
