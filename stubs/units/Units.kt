// Compose UI's units as the app's code names them, in package units, on packed values as compiled code
// passes them: TextUnits (valueOf / typeOf / inherit of a packed TextUnit), UnitTypes.same,
// ScreenDensity (= Density), DpValue (= Dp).
package units

import androidx.compose.ui.unit.TextUnit

typealias ScreenDensity = androidx.compose.ui.unit.Density
typealias DpValue = androidx.compose.ui.unit.Dp

object TextUnits {
    @JvmStatic fun valueOf(packed: Long): Float = TextUnit(packed).value
    /** The unit type bits of a packed TextUnit (1 shl 32 = sp, 2 shl 32 = em). */
    @JvmStatic fun typeOf(packed: Long): Long = packed and (0xffL shl 32)
    @JvmStatic val inherit: Long get() = TextUnit.Unspecified.packedValue
}

object UnitTypes {
    @JvmStatic fun same(a: Long, b: Long): Boolean = a == b
}
