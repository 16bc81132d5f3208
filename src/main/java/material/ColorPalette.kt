package material

import androidx.compose.runtime.staticCompositionLocalOf

/** The text and outline colours (packed ARGB) that the wallet page reads. */
class ColorPalette(val primaryText: Long, val secondaryText: Long, val outline: Long)

/** The composition local that carries the palette; nothing provides it, so its default holds. */
object PaletteLocals {
    val palette = staticCompositionLocalOf {
        ColorPalette(primaryText = 0xFF212121L shl 32, secondaryText = 0xFF757575L shl 32, outline = 0xFFBDBDBDL shl 32)
    }
}
