// Compose UI's unit helpers as the app's code names them (package d1): d_2 = DensityImpl(density, fontScale), j.c = IntOffset plus on packed values.
package d1

import androidx.compose.ui.unit.IntOffset

typealias d_2 = androidx.compose.ui.unit.DensityImpl

object j {
    @JvmStatic fun c(a: Long, b: Long): Long = (IntOffset(a) + IntOffset(b)).packedValue
}
