package app.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/** The app's own text colours that the home page reads (LocalColorPalette; app.style.LocalThemeColors is the same local). */
class AppColors(
    val accent: Color,
    val secondaryText: Color,
    val labelColor: Color,
    /** The tint behind a tappable overlay and the divider colour, packed ARGB. */
    val overlayColor: Long = 0xFF000000L shl 32,
    val dividerColor: Long = 0xFFE0E0E0L shl 32,
)

val LocalColorPalette = staticCompositionLocalOf { theme.LocalColorPalette.DEFAULT }

/** Text styles of the home page. */
object ColorPalette {
    val bodyStyle = TextStyle(fontSize = 16.sp)
}
