package app.ui.theme

/** The theme's composition locals and accent colours under the names the sheet files import (one class each, in package theme). */
typealias ThemeLocals = theme.ThemeLocals
typealias ExtendedColors = theme.AccentColors

/** The accent colours' local (nothing provides it, so its default holds). */
val theme.ThemeLocals.LocalExtendedColors get() = accents

/** The accent colour (packed ARGB). */
val theme.AccentColors.accent: Long get() = primary
