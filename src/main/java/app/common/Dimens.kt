/*
 * The theme's dimensions and spacing, reachable from this package by name.
 */
package app.common

typealias Dimens = app.ui.theme.Dimens
typealias Spacing = app.ui.theme.Spacing
