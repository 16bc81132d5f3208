/*
 * Two composables for a sheet's column. SubmitSheetCard shows an info dialog for the given value
 * and then, below a section gap, a compact text field bound both ways to code, passing a maxLength
 * of 9. CardActionContent turns a string resource into a card action with card padding that calls
 * onClick.
 */
package app.invite

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import common.FieldSize
import components.LabeledTextField
import controls.CardAction
import dimens.Spacing
import sheet.InfoDialog
import theme.ResourceIcons
import com.cyravex.app.R

@Composable
internal fun ColumnScope.SubmitSheetCard(
    info: Int,
    code: MutableState<String>
) {
    InfoDialog(info)
    Spacer(Modifier.height(Spacing.section))
    // Each change is written straight into code, so the caller reads the typed text from the same
    // MutableState it passed in.
    LabeledTextField(
        value = code.value,
        onValueChange = { code.value = it },
        label = stringResource(R.string.invite_transfer_amount),
        leadingIcon = ResourceIcons.code,
        maxLength = 9,
        size = FieldSize.Compact
    )
}

@Composable
internal fun ColumnScope.CardActionContent(
    textRes: Int,
    onClick: () -> Unit
) {
    CardAction(
        stringResource(textRes),
        onClick,
        Modifier.padding(horizontal = Spacing.cardPadding, vertical = Spacing.cardPadding)
    )
}
