// Stands in for kotlinx.coroutines' builder functions in the holder l9.B_2 that the app's code calls:
// v = launch with its default arguments, F = withContext in its compiled form (the caller's continuation passed last).
package l9

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object B_2 {
    /** launch$default: [context] null is the empty context; the mask says which arguments were left out. */
    @JvmStatic
    fun v(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, block = block)

    /** withContext(context, block) called with [continuation]: the result, or COROUTINE_SUSPENDED and [continuation] resumed later. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun F(context: CoroutineContext, block: Any, continuation: Continuation<*>): Any? {
        val body = block as suspend CoroutineScope.() -> Any?
        val call: suspend () -> Any? = { withContext(context, body) }
        return call.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
    }
}
