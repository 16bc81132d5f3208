// Stands in for a renamed kotlin.coroutines helper: a_2.I(a, b) is CoroutineContext.plus.
package a

import kotlin.coroutines.CoroutineContext

object a_2 {
    @JvmStatic
    fun I(first: CoroutineContext, second: CoroutineContext): CoroutineContext = first + second
}
