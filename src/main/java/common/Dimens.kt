/*
 * Re-exports the app theme's spacing, dimension and size objects under common.
 */
package common

typealias Spacing = app.ui.theme.Spacing
typealias Dimens = app.ui.theme.Dimens
typealias Sizes = app.ui.theme.Sizes
