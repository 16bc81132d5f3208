/*
 * Makes theme.AppTextStyles reachable from this package under the same name, as one shared object.
 */
package app.ui.typography

typealias AppTextStyles = app.ui.theme.AppTextStyles
