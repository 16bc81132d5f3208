// Material 3's colour scheme as the app's code names them, in package material: ThemeColors = ColorScheme,
// LocalThemeColors.LOCAL = LocalColorScheme.
package material

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalColorScheme
import androidx.compose.runtime.ProvidableCompositionLocal

typealias ThemeColors = ColorScheme

object LocalThemeColors {
    @JvmField val LOCAL: ProvidableCompositionLocal<ColorScheme> = LocalColorScheme
}
