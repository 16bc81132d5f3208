/*
 * Renders a small slot as an icon, a text, or a ProfileHeader. The public constructor used decides
 * which: the icon constructor sets mode 0 and stores an ImageVector in content, and the style
 * constructor sets mode 1 and stores a TextStyle. invoke casts content back to match the mode, and
 * enabled picks the variant within each mode.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import app.ui.screens.LoadingIndicator as ProfileHeader
import app.ui.dimens.IconSizes
import app.ui.dimens.Sizes
import app.theme.LocalColorPalette as ThemeColors

/**
 * The primary constructor is private, so only the two constructors below set mode and content, and
 * each sets a matching pair.
 */
internal class TextContent private constructor(
    private val mode: Int,
    private val enabled: Boolean,
    private val text: String,
    private val content: Any?,
) : (Any?, Any?) -> Unit {

    constructor(enabled: Boolean, text: String, style: TextStyle) : this(1, enabled, text, style)

    constructor(enabled: Boolean, icon: ImageVector, text: String) : this(0, enabled, text, icon)

    /**
     * The two-argument function form ignores both arguments and runs the composable invoke.
     */
    override fun invoke(composer: Any?, changed: Any?) = invoke()

    @Composable
    operator fun invoke() {
        when (mode) {
            0 -> {
                // When enabled, the icon sits inside a circular primaryContainer background and
                // takes the accent tint. Otherwise it is drawn bare with an onSurface tint. In
                // both cases text serves as the content description.
                if (enabled) {
                    Box(
                        Modifier
                            .size(Sizes.iconContainerSize)
                            .clip(CircleShape)
                            .background(MaterialTheme.colorScheme.primaryContainer),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            content as ImageVector,
                            text,
                            Modifier.size(IconSizes.standard),
                            tint = ThemeColors.current.accent
                        )
                    }
                } else {
                    Icon(
                        content as ImageVector,
                        text,
                        Modifier.size(IconSizes.standard),
                        tint = MaterialTheme.colorScheme.onSurface
                    )
                }
            }

            else -> {
                // When enabled, only a ProfileHeader at icon size appears and text is not shown.
                // Otherwise text is drawn with the stored TextStyle.
                if (enabled) {
                    ProfileHeader(Modifier.size(IconSizes.standard))
                } else {
                    Text(text, style = content as TextStyle)
                }
            }
        }
    }
}
