package app.ui.style

/** The text styles and shapes under the names the home page's files import; one object each, in app.ui.theme. */
typealias AppTextStyles = app.ui.theme.AppTextStyles
typealias AppShapes = app.ui.theme.AppShapes
