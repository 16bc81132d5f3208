package theme

/** The app's colours as the dashboard cards read them: [local] is app.theme.LocalColorPalette. */
object ThemeColors {
    val local = app.theme.LocalColorPalette
}
