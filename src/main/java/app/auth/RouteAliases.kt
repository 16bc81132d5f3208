package app.auth

/** The auth routes' content, as the graph builder names it. */
typealias AuthRouteContent = app.nav.compose.ComposableRoute
