package dimens

/** The fixed sizes under the name the wallet page imports. */
typealias Sizes = app.ui.theme.Sizes
