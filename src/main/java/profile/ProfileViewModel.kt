/*
 * Lets package profile refer to the subscribe view model as ProfileViewModel.
 */
package profile

typealias ProfileViewModel = app.profile.SubscribeViewModel
