// Stands in for kotlinx.coroutines' withContext in the holder l9.B_2 that the app's code calls: F = withContext in its
// compiled form (the caller's continuation passed last), as the app's hand-written state machines call it.
package l9

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

object B_2 {
    /** withContext(context, block) called with [continuation]: the result, or COROUTINE_SUSPENDED and [continuation] resumed later. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun F(context: CoroutineContext, block: Any, continuation: Continuation<*>): Any? {
        val body = block as suspend CoroutineScope.() -> Any?
        val call: suspend () -> Any? = { withContext(context, body) }
        return call.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
    }
}
