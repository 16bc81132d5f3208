package dimens

import androidx.compose.ui.unit.dp

/** The spacing steps under the name the invite and wallet files import. */
typealias Spacing = app.ui.theme.Spacing

/** Small fixed sizes; small is the size of an icon beside a button label. */
object SpacingDimens {
    val small = 18.dp
}
