// Stands in for the Compose runtime's collectAsState in a merged holder, as the app's code calls it:
// a_2.l(flow, composer).
package a

object a_2 {
    @JvmStatic
    fun <T> l(flow: kotlinx.coroutines.flow.StateFlow<T>, composer: androidx.compose.runtime.Composer): androidx.compose.runtime.State<T> =
        androidx.compose.runtime.collectAsState(flow, composer)
}
