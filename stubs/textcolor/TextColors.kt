// Compose UI's TextForegroundStyle as the app's code names them, in package textcolor, on packed colour
// values as compiled code passes them: ColorSource (= TextForegroundStyle), PlainColor (= its colour
// kind), NoColor.instance (= TextForegroundStyle.Unspecified).
package textcolor

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

interface ColorSource {
    fun color(): Long
    fun brush(): Brush?
    fun alpha(): Float
}

class PlainColor(private val value: Long) : ColorSource {
    override fun color() = value
    override fun brush(): Brush? = null
    override fun alpha() = Color(value.toULong()).alpha
}

object NoColor : ColorSource {
    @JvmField val instance: ColorSource = this
    override fun color() = Color.Unspecified.value.toLong()
    override fun brush(): Brush? = null
    override fun alpha() = Float.NaN
}
