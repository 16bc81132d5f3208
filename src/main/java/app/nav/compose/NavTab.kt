package app.nav.compose

/** A menu entry whose page is pushed once its data has loaded (the "pending section"). */
enum class NavTab(private val page: NavDestination) {
    Invite(NavDestination.Invite),
    Notice(NavDestination.Notice),
    Plans(NavDestination.Plans),
    Orders(NavDestination.Orders);

    /** The page this entry opens. */
    fun destination(): NavDestination = page
}
