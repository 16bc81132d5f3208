package icons

/** The card icons under the name the dashboard cards import. */
typealias Icons = app.ui.theme.ResourceIcons
