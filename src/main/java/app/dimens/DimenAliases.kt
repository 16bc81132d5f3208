package app.dimens

/** The spacing steps and fixed sizes under the names the profile files import. */
typealias Spacing = app.ui.theme.Spacing
typealias Dimens = app.ui.theme.Dimens
typealias Heights = app.ui.theme.Heights
typealias IconSizes = app.ui.theme.IconSizes
