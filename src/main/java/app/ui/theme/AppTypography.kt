package app.ui.theme

/** The text styles under the name the sheet and card files import. */
typealias AppTypography = AppTextStyles
typealias TextStyles = AppTextStyles
