// Stands in for kotlin.coroutines.intrinsics' private wrappers as the app's code names them (IntrinsicsJvm.kt):
// b_2 / c_2 = createCoroutineFromSuspendFunction's continuation for a suspend lambda with a receiver (its
// first resume calls the lambda, its second hands the lambda's result on), d_2 / e_2 =
// createSimpleCoroutineForSuspendFunction's continuation (it hands the result on).
package Q8

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

@Suppress("UNCHECKED_CAST")
class b_2(completion: Continuation<*>, private val receiver: Any?, private val block: Any) : R8.c_2(completion as Continuation<Any?>) {
    private var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        J3.g_2.A(result)
        return if (label++ == 0) (block as Function2<Any?, Continuation<Any?>, Any?>).invoke(receiver, this) else result
    }
}

class c_2(completion: Continuation<*>, val callContext: CoroutineContext, block: Any, receiver: Any?) : R8.c_2(null) {
    private val body = b_2(completion, receiver, block)
    override val context: CoroutineContext get() = callContext
    override fun invokeSuspend(result: Any?): Any? = body.invokeSuspend(result)
    override fun resumeWith(result: Result<Any?>) = body.resumeWith(result)
}

@Suppress("UNCHECKED_CAST")
open class d_2(completion: Continuation<*>) : R8.a_2(0, completion as Continuation<Any?>) {
    override fun invokeSuspend(result: Any?): Any? {
        J3.g_2.A(result)
        return result
    }
}

class e_2(completion: Continuation<*>, val callContext: CoroutineContext) : d_2(completion) {
    override val context: CoroutineContext get() = callContext
}
