package theme

import androidx.compose.ui.graphics.Color
import app.theme.AppColors

/** The default of app.theme.LocalColorPalette (the app's text colours). */
object LocalColorPalette {
    @JvmField
    val DEFAULT = AppColors(accent = Color(0xFF2E7D32), secondaryText = Color(0xFF757575), labelColor = Color(0xFF424242))
}
