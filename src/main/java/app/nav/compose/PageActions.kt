package app.nav.compose

/**
 * The page host's entries under the names PageContentRenderer uses: ProfileCallback asks for a section
 * (MenuItemAction: home kinds 0-2, profile kinds 3-5), ForgotPasswordRequest pushes a page (NavigateAction).
 */
typealias ProfileCallback = MenuItemAction
typealias ForgotPasswordRequest = NavigateAction

