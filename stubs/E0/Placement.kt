// Compose UI's layout placement as the app's code names them (package E0): X_2 = Placeable
// (f0 = placeAt, e = apparentToRealOffset), W_2 = Placeable.PlacementScope (h = placeWithLayer with a
// default mask, a = the motion frame-of-reference step before a placeAt). The stand-in renderer lays
// out Views itself; a Placeable here records where it was placed.
package E0

import androidx.compose.ui.unit.IntOffset

open class X_2 {
    /** apparentToRealOffset, packed. */
    @JvmField var e: Long = 0L
    var position: Long = 0L
        private set
    var zIndex: Float = 0f
        private set
    var layerBlock: Any? = null
        private set

    open fun f0(position: Long, zIndex: Float, layerBlock: Any?) {
        this.position = position
        this.zIndex = zIndex
        this.layerBlock = layerBlock
    }
}

class W_2 {
    companion object {
        @JvmStatic fun h(scope: W_2, placeable: X_2, x: Int, y: Int, layerBlock: Any?, mask: Int) {
            a(scope, placeable)
            placeable.f0((IntOffset(x, y) + IntOffset(placeable.e)).packedValue, 0f, layerBlock)
        }

        /** The stand-in has no motion frame of reference, so nothing is set before the placement. */
        @JvmStatic fun a(scope: W_2, placeable: X_2) {}
    }
}
