/*
 * Lays out a withdraw form from the values it is given: an option picker over codes, then a
 * compact account text field. The picker shows titleText as its current choice and receives
 * onSubmit together with a MethodSelectAction built from inputState and titleText. The text field
 * reads and writes buttonText. All editable state lives in the MutableStates the caller provides,
 * so the caller sees the picked title and the typed text without any callback.
 */
package app.invite

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import common.FieldSize
import components.LabeledTextField
import dimens.Spacing
import sheet.OptionPicker
import theme.ResourceIcons
import com.cyravex.app.R

internal class SubmitSheetContent(
    val codes: List<String>,
    val isEnabled: Boolean,
    val isRefreshing: Boolean,
    val onSubmit: () -> Unit,
    val inputState: w0.a_2,
    val titleText: MutableState<String>,
    val buttonText: MutableState<String>
) {
    @Composable
    fun ColumnScope.Content() {
        // The by delegation reads titleText.value during composition, so a change of title redraws
        // the picker.
        var title by titleText
        val isLoading = isRefreshing
        // input is only read here; onValueChange writes through buttonText directly.
        var input by buttonText

        // remember keyed on inputState keeps one action across recompositions and builds a new one
        // only when inputState changes. titleText is not a key, so a different titleText instance
        // keeps the old action.
        val onSelect = remember(inputState) { MethodSelectAction(0, inputState, titleText) }
        OptionPicker(codes, title, isEnabled, isLoading, onSubmit, onSelect)
        Spacer(Modifier.height(Spacing.section))
        LabeledTextField(
            value = input,
            onValueChange = { buttonText.value = it },
            label = stringResource(R.string.invite_withdraw_account),
            leadingIcon = ResourceIcons.edit,
            placeholder = stringResource(R.string.invite_withdraw_account_hint),
            size = FieldSize.Compact
        )
    }
}
