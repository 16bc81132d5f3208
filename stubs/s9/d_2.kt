// Stands in for kotlinx.coroutines' IO dispatcher in the holder the app's code calls: d_2.c is Dispatchers.IO.
package s9

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object d_2 {
    @JvmField
    val c: CoroutineDispatcher = Dispatchers.IO
}
