package app.style

/** The same composition local as app.theme.LocalColorPalette. */
val LocalThemeColors get() = app.theme.LocalColorPalette
