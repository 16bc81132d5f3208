// Material 3's HorizontalDivider under the name theme.Dividers.horizontal(thickness, changed, default, color, composer, modifier).
package theme

import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.rawColor
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

object Dividers {
    @JvmStatic fun horizontal(thickness: Float, changed: Int, default: Int, color: Long, composer: Composer, modifier: Modifier?) =
        HorizontalDivider(modifier ?: Modifier, Dp(thickness), rawColor(color))
}
