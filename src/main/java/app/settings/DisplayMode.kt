package app.settings

/** The display-mode choice of the mode selector (one class, the settings page's ThemeOption). */
typealias DisplayMode = settings.ThemeOption
