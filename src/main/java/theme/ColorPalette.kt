/*
 * ColorPalette is only an alias of AppTextStyles, not a separate type.
 */
package theme

typealias ColorPalette = app.ui.theme.AppTextStyles
