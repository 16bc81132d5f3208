package shortcuts

/** A page of the logged-in area, as the page-stack saver names it. */
typealias ShortcutItem = app.nav.compose.NavDestination
