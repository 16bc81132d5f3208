/*
 * Fetches once up front, then up to four more times two seconds apart, stopping early once a real
 * delay appears; the holder keeps the last map across the timeout.
 */
package app.proxy

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import latency.fetchDelays
import logging.Logger

/**
 * 重复获取延迟结果，直到至少一个节点的延迟不为 999，最多重试 4 次或 60 秒超时。
 * 不进行就绪检测 / 重启。
 */
class UntilReadySpeedTest(private val owner: ProxyController) {
    suspend operator fun invoke(): Map<String, Number> {
        val resultRef = Ref.ObjectRef<Map<String, Number>>()
        resultRef.element = owner.fetchDelays()
        try {
            withTimeout(60_000L) {
                repeat(5 - 1) {
                    // Returning to withTimeout ends the whole repeat, not just this iteration.
                    if (resultRef.element.isNotEmpty() && resultRef.element.values.any { it.toInt() != 999 }) return@withTimeout
                    delay(2_000L)
                    resultRef.element = owner.fetchDelays()
                }
            }
        } catch (e: TimeoutCancellationException) {
            // The timeout is swallowed, so the caller gets the last fetched map, which may be
            // empty or all 999.
            Logger.log("SLTE-Kernel", "speedTestUntilReady: 60000ms 截止，返回当前结果")
        }
        return resultRef.element
    }
}
