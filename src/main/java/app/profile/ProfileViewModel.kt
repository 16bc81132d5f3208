package app.profile

/** The profile page's view model, under the name the home screen uses. */
typealias ProfileViewModel = SubscribeViewModel
