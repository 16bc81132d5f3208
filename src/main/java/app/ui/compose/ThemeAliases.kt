package app.ui.compose

/** The text styles and icons under the names the settings files import. */
typealias ColorPalette = app.ui.theme.AppTextStyles
typealias ResourceIcons = app.ui.theme.ResourceIcons
