// Stand-in for androidx.compose.foundation.layout.Arrangement (Compose foundation): the arrangements
// as values the stand-in renderer turns into gravity and spacing. Letter names in the app's code
// (C.k): a..h = Start, End, Top, Bottom, Center, SpaceEvenly, SpaceBetween, SpaceAround.
package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.Dp

object Arrangement {
    interface Horizontal {
        /** Spacing between children, in dp. */
        val spacing: Float get() = 0f
    }
    interface Vertical {
        val spacing: Float get() = 0f
    }
    interface HorizontalOrVertical : Horizontal, Vertical {
        override val spacing: Float get() = 0f
    }

    /** How children are placed along the main axis. */
    enum class Placement { Start, End, Center, SpaceEvenly, SpaceBetween, SpaceAround }

    class Fixed(val placement: Placement, val name: String) : HorizontalOrVertical {
        override fun toString() = "Arrangement#$name"
    }

    /** Arrangement.spacedBy (SpacedAligned). */
    data class SpacedAligned(val space: Float, val rtlMirror: Boolean, val alignment: Any?) : HorizontalOrVertical {
        constructor(space: Float) : this(space, true, null)
        override val spacing: Float get() = space
    }

    val Start: Horizontal = Fixed(Placement.Start, "Start")
    val End: Horizontal = Fixed(Placement.End, "End")
    val Top: Vertical = Fixed(Placement.Start, "Top")
    val Bottom: Vertical = Fixed(Placement.End, "Bottom")
    val Center: HorizontalOrVertical = Fixed(Placement.Center, "Center")
    val SpaceEvenly: HorizontalOrVertical = Fixed(Placement.SpaceEvenly, "SpaceEvenly")
    val SpaceBetween: HorizontalOrVertical = Fixed(Placement.SpaceBetween, "SpaceBetween")
    val SpaceAround: HorizontalOrVertical = Fixed(Placement.SpaceAround, "SpaceAround")

    fun spacedBy(space: Dp): HorizontalOrVertical = SpacedAligned(space.value, true, null)
    fun spacedBy(space: Dp, alignment: Alignment.Horizontal): Horizontal = SpacedAligned(space.value, true, alignment)
    fun spacedBy(space: Dp, alignment: Alignment.Vertical): Vertical = SpacedAligned(space.value, false, alignment)

    @JvmStatic val a get() = Start
    @JvmStatic val b get() = End
    @JvmStatic val c get() = Top
    @JvmStatic val d get() = Bottom
    @JvmStatic val e get() = Center
    @JvmStatic val f get() = SpaceEvenly
    @JvmStatic val g get() = SpaceBetween
    @JvmStatic val h get() = SpaceAround
}
