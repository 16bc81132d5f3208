/*
 * Retries binding the kernel service with growing delays, up to five attempts, and stops as soon
 * as the manager is bound or holds a remote.
 */
package app.proxy

import app.log.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class RebindLoop(private val owner: KernelManager) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    while (!(owner.bound || owner.remote != null) && owner.rebindAttempts < 5) {
      // The delay doubles from 1000 ms, so attempts 0 to 4 wait 1, 2, 4, 8 and 16 seconds, under
      // the 30000 ms cap.
      val delayMs = minOf(1000L shl owner.rebindAttempts, 30000L)
      Logger.debug("SLTE-Kernel", "rebind #${owner.rebindAttempts} in ${delayMs}ms")
      delay(delayMs)
      // This is rechecked after the delay because onServiceConnected may have set these fields
      // while the loop was waiting.
      if (owner.bound || owner.remote != null) return
      owner.rebindAttempts++
      if (owner.tryBind()) {
        owner.bound = true
        owner.dispatchState()
        return
      }
    }
    if (owner.bound || owner.remote != null) return
    Logger.warn(
      "SLTE-Kernel",
      "rebind 已重试 5 次仍失败，等待下次按需 bind()",
    )
  }
}
