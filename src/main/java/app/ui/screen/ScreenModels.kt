/*
 * Exposes MainScreenState under the name this package's files use.
 */
package app.ui.screen

typealias ScreenModels = app.main.MainScreenState
