package dimens

/** The fixed sizes and the card date format under the names the dashboard cards import. */
typealias Dimens = app.ui.theme.Dimens
typealias DateFormatHolder = app.ui.theme.DateFormats
typealias ItemDimens = app.ui.theme.Dimens
