/*
 * Writes each fetch into the caller's holder and returns nothing, so callers read the final map
 * from the holder.
 */
package app.proxy

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import latency.fetchDelays

/** 延迟结果为空或全为 999 时，每 2 秒重新获取一次，最多 4 次。 */
class ResultPollLoop(
    private val resultHolder: Ref.ObjectRef<Map<String, Number>>,
    private val owner: ProxyController,
) {
    suspend operator fun invoke() {
        repeat(5 - 1) {
            // An empty map keeps the loop going, because any() is false on it.
            if (resultHolder.element.values.any { v -> v.toInt() != 999 }) return
            delay(2_000L)
            resultHolder.element = owner.fetchDelays()
        }
    }
}
