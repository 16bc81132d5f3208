/*
 * Builds the wallet's transfer sheet and a card wrapper for compiled callers. The transfer sheet
 * keeps the typed amount in remembered state, shows the available commission, and enables confirm
 * only when the text parses as a number and no submission is running. The card wrapper uses Card's
 * defaults for each null argument and runs the untyped content in the card's ColumnScope.
 */
package walletui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.internal.asContent1
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import app.ui.compose.headlineAmount
import app.ui.theme.Spacing
import com.cyravex.app.R
import model.InviteStat

/** The wallet's sheet and card parts. */
object SheetComponents {
    /**
     * The transfer sheet: the commission available, the amount field, and submit, which hands the
     * amount (in currency units) on.
     */
    @JvmStatic fun TransferSheet(
        stat: InviteStat, submitting: Boolean, onDismiss: () -> Unit, onSubmit: (Any?) -> Unit, composer: Composer, changed: Int,
    ) = ModalBottomSheet(onDismissRequest = onDismiss) {
        // The amount is remembered inside the sheet, so it is cleared once the sheet leaves the
        // composition.
        val amount = remember { mutableStateOf("") }
        Column(Modifier.fillMaxWidth().padding(Spacing.large), verticalArrangement = Arrangement.spacedBy(Spacing.medium)) {
            Text(stringResource(R.string.invite_transfer))
            // headlineAmount is divided by 100 and shown with two decimals, so 12345 is displayed
            // as 123.45.
            Text("%.2f".format(stat.headlineAmount / 100.0))
            OutlinedTextField(
                value = amount.value,
                onValueChange = { amount.value = it },
                label = { Text(stringResource(R.string.invite_transfer_amount)) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            )
            Row {
                TextButton(onClick = onDismiss) { Text(stringResource(R.string.dialog_cancel)) }
                // This is parsed again on each recomposition. Blank or non-numeric text such as
                // "1,5" gives null and disables confirm, while any parseable number, 0 included,
                // enables it.
                val value = amount.value.trim().toDoubleOrNull()
                // onSubmit receives the Double parsed during this composition, not the raw text of
                // the field.
                TextButton(onClick = { onSubmit(value) }, enabled = !submitting && value != null) {
                    Text(stringResource(R.string.invite_withdraw_confirm))
                }
            }
        }
    }

    /** A card (modifier, shape, colors, content, composer, changed, default mask). */
    @JvmStatic fun CardContainer(
        modifier: Modifier?, shape: Shape?, colors: CardColors?, content: Any, composer: Composer, changed: Int, mask: Int,
    ) = Card(modifier ?: Modifier, shape ?: CardDefaults.shape, colors ?: CardDefaults.cardColors()) {
        // The untyped content is cast to a ColumnScope lambda and run with the card's column as
        // its receiver.
        asContent1<ColumnScope>(content)(this)
    }
}
