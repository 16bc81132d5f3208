/*
 * Gives app.screens callers the details package's UpdateViewModel under this name.
 */
package app.screens

typealias UpdateViewModel = app.ui.details.UpdateViewModel
