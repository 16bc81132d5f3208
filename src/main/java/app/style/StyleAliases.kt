package app.style

/** The text styles and icons under the names the profile files import. */
typealias ColorPalette = app.ui.theme.AppTextStyles
typealias ResourceIcons = app.ui.theme.ResourceIcons
