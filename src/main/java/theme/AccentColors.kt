package theme

import androidx.compose.runtime.staticCompositionLocalOf

/** The accent colours (packed ARGB) of the wallet page's headline and action buttons. */
class AccentColors(val primary: Long)

/** The composition locals of the accent and status colours; nothing provides them, so their defaults hold. */
object ThemeLocals {
    /** The app's text colours (app.theme.AppColors). */
    val colors get() = app.theme.LocalColorPalette
    val accents = staticCompositionLocalOf { AccentColors(primary = 0xFF2E7D32L shl 32) }
    val statusColors = staticCompositionLocalOf {
        StatusColors(0x332E7D32L shl 32, 0xFF2E7D32L shl 32, 0x33C62828L shl 32, 0xFFC62828L shl 32)
    }
}
