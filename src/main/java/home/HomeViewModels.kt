/*
 * The main screen's state holder, named as the home composables expect.
 */
package home

typealias HomeViewModels = app.main.MainScreenState
