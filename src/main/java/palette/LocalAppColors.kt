package palette

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** The colours of the markdown text styles: titles, body text and its background. */
class AppColors(val titleColor: Color, val bodyColor: Color, val bodyBackground: Color)

val LocalAppColors = staticCompositionLocalOf { AppColors(Color.Unspecified, Color.Unspecified, Color.Unspecified) }
