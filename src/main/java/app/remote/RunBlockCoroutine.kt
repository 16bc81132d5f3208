/*
 * Runs the action stored in a shared reference once, as a two-argument suspend block that never
 * suspends.
 */
package app.remote

import J3.g_2
import P8.c_2
import R8.i_2
import a9.a_2
import a9.e_2
import kotlin.Unit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class RunBlockCoroutine(
    @JvmField val block: Ref.ObjectRef<Any?>,
    completion: c_2<Any?>?
) : i_2(2, completion), e_2 {
    override fun create(value: Any?, completion: c_2<*>): c_2<*> {
        return RunBlockCoroutine(block, completion as c_2<Any?>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope, p2 as c_2<*>) as RunBlockCoroutine).invokeSuspend(Unit)
    }

    /**
     * The action is read from block when this runs, so whatever the reference holds at that moment
     * is what gets invoked.
     */
    override fun invokeSuspend(result: Any?): Any? {
        g_2.A(result)
        (block.element as a_2).invoke()
        return Unit
    }
}
