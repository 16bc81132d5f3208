// Compose UI's unit types as the app's code names them, in package unit: Direction (= LayoutDirection),
// UnitDensity (= Density), and Constraints packed into one Long as compiled code passes them
// (ConstraintsFactory builds, ConstraintsUtils reads): 16 bits each for minWidth, maxWidth, minHeight,
// maxHeight, 0xFFFF standing for an unbounded maximum.
package unit

import androidx.compose.ui.unit.Constraints

typealias Direction = androidx.compose.ui.unit.LayoutDirection
typealias UnitDensity = androidx.compose.ui.unit.Density

private const val UNBOUNDED = 0xFFFF

private fun field(packed: Long, shift: Int): Int = ((packed ushr shift) and 0xFFFF).toInt()
private fun max(v: Int): Int = if (v == UNBOUNDED) Constraints.Infinity else v

object ConstraintsFactory {
    @JvmStatic fun create(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
        fun bound(v: Int) = if (v == Constraints.Infinity || v > 0xFFFE) UNBOUNDED else v.coerceAtLeast(0)
        return (minWidth.coerceIn(0, 0xFFFE).toLong() shl 48) or (bound(maxWidth).toLong() shl 32) or
            (minHeight.coerceIn(0, 0xFFFE).toLong() shl 16) or bound(maxHeight).toLong()
    }

    /** Constraints(...) with a default mask (bit 0 minWidth, 1 maxWidth, 2 minHeight, 3 maxHeight not given). */
    @JvmStatic fun createDefault(first: Int, second: Int, mask: Int): Long {
        val values = intArrayOf(0, Constraints.Infinity, 0, Constraints.Infinity)
        val given = ArrayList<Int>()
        given.add(first); given.add(second)
        var next = 0
        for (i in 0..3) if (mask and (1 shl i) == 0 && next < given.size) values[i] = given[next++]
        return create(values[0], values[1], values[2], values[3])
    }
}

object ConstraintsUtils {
    @JvmStatic fun minWidth(packed: Long): Int = field(packed, 48)
    @JvmStatic fun maxWidth(packed: Long): Int = max(field(packed, 32))
    @JvmStatic fun minHeight(packed: Long): Int = field(packed, 16)
    @JvmStatic fun maxHeight(packed: Long): Int = max(field(packed, 0))
}
