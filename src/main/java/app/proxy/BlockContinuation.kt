package app.proxy

import kotlinx.coroutines.CoroutineScope

/** 把无接收者的挂起 block 包装成 withContext 所需的 `CoroutineScope` 扩展形式。 */
internal class BlockContinuation<T>(private val block: suspend () -> T) : suspend (CoroutineScope) -> T {
  /**
   * The scope argument is ignored; block runs as a plain suspend call.
   */
  override suspend fun invoke(scope: CoroutineScope): T = block()
}
