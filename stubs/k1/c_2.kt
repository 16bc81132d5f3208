// The outlined compound-key-hash update in the app's code (k1.c_2.p): remembers the hash and
// applies the node's SetCompositeKeyHash setter, as compiled layout nodes call it.
package k1

import androidx.compose.runtime.Composer
import androidx.compose.ui.node.ComposeUiNode

object c_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun p(hash: Int, composer: Composer, value: Int, setter: Function2<ComposeUiNode, *, Unit>) {
        composer.updateRememberedValue(hash)
        composer.apply(value, setter as Function2<Any?, Any?, Unit>)
    }
}
