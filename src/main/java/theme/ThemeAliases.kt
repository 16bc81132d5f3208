package theme

/** The text styles and icons under the names the invite files import. */
typealias AppTextStyles = app.ui.theme.AppTextStyles
typealias ResourceIcons = app.ui.theme.ResourceIcons
typealias AppTypography = app.ui.theme.AppTextStyles
typealias AppIcons = app.ui.theme.AppIcons
typealias AppShapes = app.ui.theme.AppShapes
typealias TextStyles = app.ui.theme.AppTextStyles
typealias ShapeSet = app.ui.theme.AppShapes
typealias AppColors = app.theme.AppColors

/** The composition local of AppColors (app.theme.LocalColorPalette) under the name the settings pickers read. */
object AppLocals { val localAppColors get() = app.theme.LocalColorPalette }
