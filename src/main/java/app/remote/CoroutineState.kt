/*
 * Keeps RemoteValueResolver.transact's locals across suspensions and re-enters that function with
 * itself as the continuation.
 */
package app.remote

import kotlin.jvm.internal.Ref

/**
 * Continuation of [RemoteValueResolver.transact].
 */
class CoroutineState(completion: P8.c_2<Any?>?) : R8.c_2(completion) {
    @kotlin.jvm.JvmField var value: Any? = null
    @kotlin.jvm.JvmField var owner: Ref.ObjectRef<Any?>? = null
    @kotlin.jvm.JvmField var flag = false
    @kotlin.jvm.JvmField var result: Any? = null
    @kotlin.jvm.JvmField var state = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Setting the sign bit keeps the low bits, so state 1 becomes Int.MIN_VALUE + 1 before
        // transact is re-entered.
        state = state or Int.MIN_VALUE
        return RemoteValueResolver.transact(null, 0, null, null, this)
    }
}
