// Compose UI's graphics as the app's code names them (package p0): B_2 = Brush (B_2.a =
// RectangleShape, B_2.v = toArgb), o_2 = Color (o_2.f, o_2.c, o_2(packed colour)), H_2 = SolidColor (H_2(packed colour)),
// D_2 = Shadow, l_2 = ShaderBrush, E_2 = Shape.
package p0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

typealias B_2 = androidx.compose.ui.graphics.Brush
typealias o_2 = androidx.compose.ui.graphics.Color
typealias H_2 = SolidColor
typealias D_2 = androidx.compose.ui.graphics.Shadow
typealias l_2 = androidx.compose.ui.graphics.ShaderBrush
typealias E_2 = androidx.compose.ui.graphics.Shape

/** SolidColor of a packed colour, as compiled code builds it. */
fun H_2(color: Long): SolidColor = SolidColor(Color(color.toULong()))

/** Color of a packed colour, as compiled code builds it. */
fun o_2(color: Long): Color = Color(color.toULong())
