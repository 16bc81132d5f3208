/*
 * Lists the exception types that SafeRunner logs at level 6 with a full stack trace instead of as
 * a one-line warning.
 */
package app.proxy

import app.util.ParcelableException
import java.util.ConcurrentModificationException
import java.util.NoSuchElementException
import kotlin.reflect.KClass

/**
 * 记录日志时附带完整堆栈的异常类型（多为编程错误）。
 */
object FullTraceExceptions {
  /**
   * SafeRunner checks these with isInstance, so any subclass of a listed type also gets the full
   * trace.
   */
  val types: Set<KClass<out Throwable>> = setOf(
    NullPointerException::class,
    IllegalStateException::class,
    IndexOutOfBoundsException::class,
    ArrayIndexOutOfBoundsException::class,
    ClassCastException::class,
    NoSuchElementException::class,
    ArithmeticException::class,
    ConcurrentModificationException::class,
    ParcelableException::class,
  )
}
