package home

/** The sections entered through the menu once their data has loaded: the same entries as NavTab. */
typealias HomeSection = app.nav.compose.NavTab
