package app.proxy

import kernel.probeController
import kernel.waitForController
import kotlinx.coroutines.delay
import latency.readDelays
import logging.Logger

/**
 * 渐进式测速 — 每当有新延迟结果就立即通知。
 * 策略:
 *  1. 等待控制接口就绪，未就绪时先启动内核并等待，再检查一次
 *  2. 读取一次结果并立即通知
 *  3. 若仍含 999 节点，每 500ms 轮询一次，最多 20 次
 *  4. 每轮有新结果就通知
 */
class ProgressiveSpeedTest(
    private val owner: ProxyController,
    private val onResult: (Map<String, Number>) -> Any?,
) {
    suspend operator fun invoke(): Map<String, Number> {
        val clash = owner.clashProvider.get() ?: run {
            Logger.log("SLTE-Kernel", "speedTestProgressive: clash=null")
            return emptyMap()
        }

        // 控制接口未就绪时先启动内核并等待，再检查一次
        if (owner.probeController() == null) {
            owner.profiles.ensureStarted()
            clash.awaitReady()
            // If the controller is still unavailable after starting the kernel, no test runs.
            owner.waitForController() ?: return emptyMap()
        }

        clash.startTest()
        var result: Map<String, Number> = owner.readDelays(clash)
        onResult(result)

        // At most 20 polls, 500 ms apart (about 10 s). The 999 check runs before each wait.
        repeat(20) {
            // @formatter:off
            if (result.values.none { it.toInt() == 999 }) return result   // 所有节点均有结果 → 退出轮询
            // @formatter:on
            delay(500L)
            val next = owner.readDelays(clash)
            // Empty reads are neither reported nor kept, so the earlier results stand.
            if (next.isNotEmpty()) {
                result = next
                onResult(result)
            }
        }

        return result
    }
}
