/*
 * Runs suspend blocks on a given dispatcher. An ordinary exception becomes a log entry and an
 * ErrorState on errorFlow, and the caller's default is returned.
 */
package app.proxy

import app.log.Logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import java.io.PrintWriter
import java.io.StringWriter

/**
 * 在 [dispatcher] 上执行 block：取消异常原样抛出；其他 `Exception` 记录日志、
 * 以 [ErrorState] 发到 [errorFlow] 并返回 default。`Error` 不捕获。
 */
class SafeRunner(private val dispatcher: CoroutineDispatcher) {
  /**
   * tryEmit never suspends. With no subscribers the error is dropped, and when eight buffered
   * errors are waiting for slow subscribers it returns false and the new error is lost.
   */
  val errorFlow = MutableSharedFlow<ErrorState?>(
    extraBufferCapacity = 8,
  )

  suspend fun <T> execute(
    default: T,
    message: String,
    tag: String,
    block: suspend () -> T,
  ): T {
    return try {
      // BlockContinuation adapts the receiverless block to the CoroutineScope lambda that
      // withContext expects.
      withContext(dispatcher, BlockContinuation(block))
    } catch (e: CancellationException) {
      // Cancellation is rethrown so it propagates instead of being reported as an error.
      throw e
    } catch (e: Exception) {
      val detail = "${e.javaClass.simpleName}: ${Logger.sanitize(e.message ?: "Unknown")}"
      // 编程错误类异常与 kotlin.* 异常附带完整堆栈
      if (FullTraceExceptions.types.any { it.isInstance(e) }
        || e.javaClass.name.startsWith("kotlin.")) {
        val writer = StringWriter()
        val printWriter = PrintWriter(writer)
        e.printStackTrace(printWriter)
        printWriter.flush()
        val stackTrace = writer.toString()
        Logger.log(6, tag, "$detail\n$stackTrace")
      } else {
        Logger.warn(tag, detail)
      }
      errorFlow.tryEmit(ErrorState(message, e))
      default
    }
  }
}
