package app.theme

/** The theme objects under the names the root content imports; one object each, in app.ui.theme. */
typealias AppIcons = app.ui.theme.AppIcons
typealias AppShapes = app.ui.theme.AppShapes
typealias AppTextStyles = app.ui.theme.AppTextStyles
typealias AppTypography = app.ui.theme.AppTypography
typealias ResourceIcons = app.ui.theme.ResourceIcons
