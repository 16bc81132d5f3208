// Stands in for a kotlin.coroutines helper: a_2.I(a, b) is CoroutineContext.plus; and for the
// Compose runtime's collectAsState merged into the same holder: a_2.l(flow, composer).
package a

import kotlin.coroutines.CoroutineContext

object a_2 {
    @JvmStatic
    fun I(first: CoroutineContext, second: CoroutineContext): CoroutineContext = first + second

    @JvmStatic
    fun <T> l(flow: kotlinx.coroutines.flow.StateFlow<T>, composer: androidx.compose.runtime.Composer): androidx.compose.runtime.State<T> =
        androidx.compose.runtime.collectAsState(flow, composer)
}
