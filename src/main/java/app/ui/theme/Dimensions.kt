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
}

/** Fixed sizes of the auth pages. */
object Dimens {
    val maxContentWidth = 480.dp
    val stickerSize = 120.dp
    val borderWidth = 1.dp
    val focusedBorderWidth = 2.dp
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
