package app.ui.screen

/** A page of the logged-in area, as the order actions name it. */
typealias Screen = app.nav.compose.NavDestination
