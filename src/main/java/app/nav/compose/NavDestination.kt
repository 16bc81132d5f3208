package app.nav.compose

/** The pages of the logged-in area's page stack; PageContentRenderer draws each by its ordinal. */
enum class NavDestination {
    Home,
    Invite,
    Server,
    Notice,
    Orders,
    Plans,
    Profile,
    Settings,
    About,
}
