// Compose UI's draw styles as the app's code names them (package r0): c_2 = DrawStyle,
// f_2.b = Fill, g_2 = Stroke.
package r0

import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill

typealias c_2 = DrawStyle
typealias g_2 = androidx.compose.ui.graphics.drawscope.Stroke

object f_2 {
    @JvmField val b: DrawStyle = Fill
}
