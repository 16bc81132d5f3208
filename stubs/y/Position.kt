// Compose foundation's pointer-position holder as the app's code names them (package y): k holds
// the last position state (a), i_2 wraps a packed Offset.
package y

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class i_2(@JvmField val a: Long)

class k {
    @JvmField val a: MutableState<i_2?> = mutableStateOf(null)
}
