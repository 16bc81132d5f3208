// The calculation of a text paint's derived shader state in the app's code (W0.y_2): the brush's
// shader for the size, none for an unspecified size.
package W0

import android.graphics.Shader
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ShaderBrush

class y_2(private val brush: ShaderBrush, private val size: Long) : () -> Shader? {
    override fun invoke(): Shader? = if (size == Size.Unspecified.packedValue) null else brush.createShader(Size(size))
}
