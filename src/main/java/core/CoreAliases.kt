package core

/** The logger, sizes and spacing under the names the logged-in area's host imports. */
typealias AppLog = logging.Logger
typealias Sizes = app.ui.theme.Sizes
typealias Spacing = app.ui.theme.Spacing
