package app.ui.theme

import androidx.compose.ui.unit.dp

/** The spacing steps between elements. */
object Spacing {
    val extraSmall = 4.dp
    val small = 8.dp
    val medium = 12.dp
    val large = 16.dp
    val extraLarge = 24.dp
    val huge = 32.dp
    val section = 16.dp
    val cardPadding = 16.dp
    val loadingVertical = 32.dp
    val noticeHorizontal = 16.dp
    val iconTextGap = 8.dp
    val horizontalPadding = 16.dp
    val itemSpacing = 12.dp
    val cardGap = 8.dp
    val spacerHeight = 12.dp
    val chipPaddingH = 10.dp
}

/** Fixed sizes of the auth pages. */
object Dimens {
    val maxContentWidth = 480.dp
    val stickerSize = 120.dp
    val progressSize = 32.dp
    val screenHorizontal = 16.dp
    val listVertical = 16.dp
    val borderWidth = 1.dp
    val focusedBorderWidth = 2.dp

    /** The fixed vertical part of a horizontally animated offset (LambdaDispatcher tag 7). */
    val offsetY = 0.dp

    val radioSize = 20.dp
    val radioOuterRadius = 9.dp
    val radioInnerRadius = 5.dp
    val radioStroke = 1.5.dp
    val radioSelectedStroke = 2.dp

    // The home page (theme.Dimens and app.common.Dimens name this object too).
    val statusSpacing = 12f
    val statusCardMinHeight = 200f
    val baseSize = 48.dp
    val dividerThickness = 1f
    /** The alpha of a disabled button's colour. */
    val disabledAlpha = 0.4f
    val loadingItemPadding = 16.dp
    val loadingItemPaddingExpanded = 24.dp
    val compactWidthBreakpoint = 360.dp
    val screenHorizontalPadding = 16.dp
    val itemSpacing = 16.dp
    val itemSpacingCompact = 8.dp
    val verticalPadding = 24.dp
    val verticalPaddingCompact = 12.dp

    // The about page's stickers (app.ui.details).
    val avatarLarge = 96.dp
    val sheetSize = 120.dp

    // A server's country flag (app.ui.compose.CountryFlag).
    val iconSize = 24.dp
    val cornerRadius = 4.dp

    // A bottom sheet's column (app.ui.compose.SheetContent).
    val sheetHorizontalPadding = 24.dp
    val sheetVerticalPadding = 16.dp

    // A list page's padding and item gap (app.ui.compose.SessionScreenContent, app.dashboard.ContentLambda).
    val listHorizontalPadding = 16.dp
    val listVerticalPadding = 16.dp
    val listItemSpacing = 12.dp

    // The subscription card (app.ui.compose.StorageUsageCard).
    val padding = 16.dp
    val gap = 8.dp

    // A row with an icon and a text field (app.ui.compose.WeightedRowItem).
    val horizontalPadding = 16.dp
    val iconSpacing = 8.dp
}

/** Sizes of small fixed parts. */
object Sizes {
    val progressIndicator = 20.dp
    val iconSmall = 16.dp
    val planRow = 52.dp
    val dividerThickness = 1.dp
    val headerImageSize = 120.dp
    val headerImageGap = 16.dp
    val actionSpacing = 12.dp
    val cardBottomPadding = 8.dp
    val stickerSize = 96.dp
    val emptySticker = 120.dp
    val unit = 1.dp
    val thinBorder = 1.dp
    val border = 1.5.dp
    val chipPaddingV = 4.dp
    val progressBarHeight = 8.dp
    val progressBarCornerRadius = 4.dp
    val iconContainerSize = 40.dp
}

/** Heights of fields and rows, and the checkbox's touch box. */
object ComponentSize {
    val compact = 44.dp
    val regular = 52.dp
    val checkbox = 40.dp
}

/** The space between a field's icon, text and trailing content. */
object FieldDimens {
    val compact = 8.dp
    val regular = 12.dp
}

/** Heights of fixed rows. */
object Heights {
    val noticeRow = 48.dp
    val field = 52.dp
}

/** Sizes of small icons. */
object IconSizes {
    val notice = 20.dp
    val regular = 24.dp
    val cardIcon = 20.dp
    val standard = 20.dp
}
