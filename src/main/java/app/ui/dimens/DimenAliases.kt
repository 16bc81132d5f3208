package app.ui.dimens

/** The spacing steps and fixed sizes under the names the sheet and card files import. */
typealias Spacing = app.ui.theme.Spacing
typealias Dimens = app.ui.theme.Dimens
typealias IconSizes = app.ui.theme.IconSizes
typealias Heights = app.ui.theme.Heights
typealias Spacings = app.ui.theme.Spacing
typealias Sizes = app.ui.theme.Sizes
