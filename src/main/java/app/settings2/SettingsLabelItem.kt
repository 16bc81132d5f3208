/*
 * Draws a settings section label as a lazy-list item: the text comes from the string resource
 * textRes and uses the theme's label color, the shared label style and the standard horizontal
 * padding.
 */
package app.settings2

import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.material3.Text
import app.theme.LocalColorPalette as LocalThemeColors
import app.ui.compose.ColorPalette
import app.ui.theme.Spacing

class SettingsLabelItem(
    private val textRes: Int,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        items: LazyItemScope,
        composer: Composer,
        flags: Int,
    ) {
        Text(
            text = stringResource(textRes),
            modifier = Modifier.padding(horizontal = Spacing.horizontalPadding),
            color = LocalThemeColors.current.labelColor,
            style = ColorPalette.labelStyle,
        )
    }
}
