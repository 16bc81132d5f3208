/*
 * Runs SpeedTester once through retryDispatch and returns its map whether or not it was saved, so
 * all-999 results still reach callers.
 */
package app.proxy

/** 通过 [ProxyController.retryDispatch] 以 "speedTest" 为标签执行一次测速。 */
class SpeedTestJob(private val owner: ProxyController) {
    suspend operator fun invoke(): Map<String, Number> {
        val result = owner.retryDispatch(emptyMap<String, Number>(), "speedTest") { SpeedTester(owner)() }
        // 仅当至少一个节点出现真实延迟值（≠ 999）时才保存结果
        if (result.isNotEmpty() && result.values.any { it.toInt() != 999 }) owner.latencyStore.save(result)
        return result
    }
}
