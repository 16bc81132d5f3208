/*
 * Re-exports app.ui.theme.Dimens in this package without creating a new type.
 */
package theme

typealias Dimens = app.ui.theme.Dimens
