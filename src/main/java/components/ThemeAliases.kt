package components

/** The text styles under the name the logged-in area's host imports; the one object is in app.ui.theme. */
typealias AppTextStyles = app.ui.theme.AppTextStyles
