// The outlined compound-key-hash update (k1.c_2.p) under the names the files import:
// nodekeys.KeyHash, layoutnodes.KeyHashes, helpers.KeyHashUpdater (update) and composeops.NodeHashOps (applyKeyHash).
package nodekeys

import androidx.compose.runtime.Composer
import androidx.compose.ui.node.ComposeUiNode

object KeyHash {
    @JvmStatic fun update(hash: Int, composer: Composer, value: Int, setter: Function2<ComposeUiNode, *, Unit>) = k1.c_2.p(hash, composer, value, setter)
}
