// Compose UI's graphics under the names of the shrunk build (package p0): B_2 = Brush (B_2.a =
// RectangleShape, B_2.v = toArgb), o_2 = Color (o_2.f, o_2.c), H_2 = SolidColor (H_2(packed colour)).
package p0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

typealias B_2 = androidx.compose.ui.graphics.Brush
typealias o_2 = androidx.compose.ui.graphics.Color
typealias H_2 = SolidColor

/** SolidColor of a packed colour, as compiled code builds it. */
fun H_2(color: Long): SolidColor = SolidColor(Color(color.toULong()))
