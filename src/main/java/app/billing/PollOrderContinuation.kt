/*
 * Polls an order's ticket every three seconds for at most 300 seconds. It stops at the first
 * non-zero status and invokes onComplete only when that status maps to COMPLETED.
 */
package app.billing

import app.billing.model.OrderStatus
import app.core.PollOwner
import app.log.Logger
import app.nav.compose.TradeCallback
import kotlinx.coroutines.delay

class PollOrderContinuation(
    private val owner: PollOwner,
    private val tradeNo: String,
    private val onComplete: TradeCallback
) {

    /**
     * Elapsed time is kept across calls. Once the 300,000 ms budget is spent, another poll() on
     * the same instance returns at once.
     */
    private var elapsed = 0L

    suspend fun poll() {
        while (elapsed < 300_000L) {
            delay(3_000L)
            elapsed += 3_000L
            // A failed fetch or status 0 leaves finish null, and polling continues. Any other
            // non-completed status ends polling with no callback.
            val status = owner.repository.fetchTicket(tradeNo).getOrNull()?.statusCode
            val finish = status
                ?.takeIf { it != 0 }
                ?.let { code ->
                    if (OrderStatus.fromCode(code) == OrderStatus.COMPLETED) {
                        PollResult.COMPLETED
                    } else {
                        PollResult.TERMINATED
                    }
                }
            if (finish != null) {
                Logger.i("SLTE-Purchase", "poll 结束: tradeNo=$tradeNo status=$status")
                if (finish == PollResult.COMPLETED) {
                    onComplete.a(tradeNo)
                }
                return
            }
        }
    }
}
