// The outlined compound-key-hash update (k1.c_2.p) under the name helpers.KeyHashUpdater.
package helpers

import androidx.compose.runtime.Composer
import androidx.compose.ui.node.ComposeUiNode

object KeyHashUpdater {
    @JvmStatic fun update(hash: Int, composer: Composer, value: Int, setter: Function2<ComposeUiNode, *, Unit>) = k1.c_2.p(hash, composer, value, setter)
}
