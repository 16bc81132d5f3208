/*
 * Pairs a name with a lock object and a volatile store reference that starts as null.
 */
package app.settings

import A0.y_2
import kotlinx.coroutines.CoroutineScope

class NamedHolder(
    val name: String,
    valueStore: y_2?,
    action: ((Any?) -> Any?)?,
    scope: CoroutineScope?
) {
    val lock:Any=Any()
    @Volatile
    var store: y_2? = null
}
