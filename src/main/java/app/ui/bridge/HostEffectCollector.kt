/*
 * Implements a suspend lambda that, on its first run, calls await on the owner view's eventLoop
 * with itself as continuation and returns COROUTINE_SUSPENDED if that call suspends. label tracks
 * progress: 0 means not started and 1 means waiting in await. create makes a fresh instance, and
 * invoke creates one and starts it. A resume with label 1 passes the result to J3.g_2.A and
 * returns Unit.
 */
package app.ui.bridge

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class HostEffectCollector(
    @JvmField val host: HostView,
    completion: P8.c_2<Any?>?
) : R8.i_2(2, completion), a9.e_2 {

    @JvmField
    var label: Int = 0

    override fun create(value: Any?, completion: P8.c_2<*>): P8.c_2<*> {
        return HostEffectCollector(host, completion as P8.c_2<Any?>)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as kotlinx.coroutines.CoroutineScope, completion as P8.c_2<*>) as HostEffectCollector).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            J3.g_2.A(result)
        } else {
            J3.g_2.A(result)
            val view: FocusableHostView = host.ownerView
            // Label is set before await so that a later resume enters the label 1 branch instead
            // of calling await again.
            label = 1
            val outcome = view.eventLoop.await(this)
            if ((if (outcome !== suspended) Unit else outcome) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
