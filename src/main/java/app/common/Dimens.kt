package app.common

typealias Dimens = app.ui.theme.Dimens
