// Stands in for kotlin.coroutines.jvm.internal.ContinuationImpl (R8.c_2): the base of a compiled
// suspend function's state machine. invokeSuspend gets the raw result (a value, or a failure that
// J3.g_2.A rethrows); a finished run resumes the completion.
package R8

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

abstract class c_2(private val completion: Continuation<Any?>?) : Continuation<Any?> {
    override val context: CoroutineContext
        get() = completion?.context ?: EmptyCoroutineContext

    abstract fun invokeSuspend(result: Any?): Any?

    /** This continuation as the context's dispatcher runs it (itself where there is none). */
    fun intercepted(): Continuation<Any?> =
        context[kotlin.coroutines.ContinuationInterceptor]?.interceptContinuation(this) ?: this

    override fun resumeWith(result: Result<Any?>) {
        val raw = result.exceptionOrNull()?.let { J3.g_2.m(it) } ?: result.getOrNull()
        val outcome = try {
            invokeSuspend(raw).also { if (it === COROUTINE_SUSPENDED) return }
        } catch (e: Throwable) {
            completion?.resumeWith(Result.failure(e))
            return
        }
        completion?.resumeWith(Result.success(outcome))
    }
}
