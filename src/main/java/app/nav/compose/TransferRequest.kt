package app.nav.compose

/** The name the page renderer gives the logged-in area's view models. */
typealias TransferRequest = app.main.MainScreenState
