// Stands in for kotlin.coroutines.jvm.internal.SuspendLambda (R8.i_2): a compiled suspend lambda
// of the given arity; create makes a fresh instance bound to a completion.
package R8

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase

abstract class i_2(override val arity: Int, completion: Continuation<Any?>?) : c_2(completion), FunctionBase<Any?> {
    open fun create(value: Any?, completion: Continuation<*>): Continuation<*> =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")
}
