package theme

import androidx.compose.runtime.staticCompositionLocalOf

/** The accent colours (packed ARGB) of the wallet page's headline and action buttons. */
class AccentColors(val primary: Long)

/** The composition local that carries the accent colours; nothing provides it, so its default holds. */
object ThemeLocals {
    val accents = staticCompositionLocalOf { AccentColors(primary = 0xFF2E7D32L shl 32) }
}
