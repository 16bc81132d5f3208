// Stands in for kotlinx.coroutines' IO dispatcher under its renamed holder: d_2.c is Dispatchers.IO.
package s9

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object d_2 {
    @JvmField
    val c: CoroutineDispatcher = Dispatchers.IO
}
