/*
 * Fills a button's row with a small settings icon, a medium gap and the codes-management label in
 * the button text style. The icon has a null content description, so only the label describes the
 * button to accessibility services.
 */
package app.invite

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import dimens.Spacing
import dimens.SpacingDimens
import theme.AppTextStyles
import theme.ResourceIcons
import com.cyravex.app.R

@Composable
internal fun RowScope.TextButtonLabel() {
    Icon(
        ResourceIcons.settings,
        null,
        Modifier.size(SpacingDimens.small)
    )
    Spacer(Modifier.width(Spacing.medium))

    Text(
        text = stringResource(R.string.invite_codes_manage),
        style = AppTextStyles.button
    )
}
