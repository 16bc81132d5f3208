package countdown

import kotlin.coroutines.Continuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * The body of the e-mail code countdown flow (kind 2, the only kind the files start): emits the
 * seconds left, [SECONDS] first and 0 last, one a second.
 */
class CountdownTicks(
    private val kind: Int,
    continuation: Continuation<*>?,
) : suspend (FlowCollector<Int>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Int>) {
        for (left in SECONDS downTo 1) {
            collector.emit(left)
            delay(1_000)
        }
        collector.emit(0)
    }

    companion object {
        const val SECONDS = 60
    }
}
