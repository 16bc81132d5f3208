/*
 * Starts a coroutine that collects completedTrades from the host's payment view model into an
 * ActionRunner of kind 6 bound to the host. invokeSuspend is a two-state machine: label 0 starts
 * the collection and returns the suspended marker if collection suspends, and label 1 is the
 * resume path. create builds a fresh instance for the same host, and invoke uses it to start work.
 */
package app.nav.compose

import app.di.ActionRunner
import app.main.MainScreenState
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/** Coroutine that collects the store's events for [host]; the collection never completes normally. */
@Suppress("UNCHECKED_CAST")
class SuspendAction(@JvmField val host: MainScreenState, completion: P8.c_2<*>?) :
    R8.i_2(2, completion as P8.c_2<Any?>?), a9.e_2 {

    @JvmField
    var label: Int = 0

    public override fun create(value: Any?, completion: P8.c_2<*>): P8.c_2<Unit> {
        return SuspendAction(host, completion)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        (create(scope, completion as P8.c_2<*>) as SuspendAction).invokeSuspend(Unit)
        return COROUTINE_SUSPENDED
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val state = label
        // Any label other than 0 or 1 means the state machine was resumed without being started.
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            J3.g_2.A(result)
        } else {
            J3.g_2.A(result)
            val host = this.host
            val events = host.paymentViewModel.completedTrades
            val collector = ActionRunner(6, host)
            // label is set to 1 before collecting so that a resume after suspension follows the
            // label 1 path.
            label = 1
            if (suspend { events.collect(collector) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                return suspended
            }
        }
        // Both a resume and a collection that returns without suspending end in this throw, since
        // collection is not expected to finish.
        throw NoWhenBranchMatchedException()
    }
}
