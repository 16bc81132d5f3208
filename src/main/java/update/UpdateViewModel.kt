/*
 * Makes the details package's UpdateViewModel usable from the update package.
 */
package update

typealias UpdateViewModel = app.ui.details.UpdateViewModel
