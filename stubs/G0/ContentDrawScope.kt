// Compose UI's ContentDrawScope as the app's code names it, G0.J_2 (a() = drawContent).
package G0

import androidx.compose.ui.graphics.drawscope.DrawScope

interface J_2 : DrawScope {
    fun a()
}
