// Stands in for kotlinx.coroutines.NonCancellable under a renamed holder: b is the context in which the
// release and failure report of a binder call run even after a cancel.
package l9

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.NonCancellable

object u0_2 {
    @JvmField
    val b: CoroutineContext = NonCancellable
}
