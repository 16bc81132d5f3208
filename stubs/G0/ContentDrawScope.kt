// Compose UI's ContentDrawScope under the shrunk build's name G0.J_2 (a() = drawContent).
package G0

import androidx.compose.ui.graphics.drawscope.DrawScope

interface J_2 : DrawScope {
    fun a()
}
