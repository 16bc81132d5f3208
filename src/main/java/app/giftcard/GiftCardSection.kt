/*
 * Draws the gift card redemption controls from GiftCardViewModel's state flow and recomposes on
 * each emitted state; typing goes to updateCode and the button to redeem.
 */
package app.giftcard

import androidx.compose.ui.res.stringResource
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.ui.screens.LoadingIndicator
import com.cyravex.app.R

/** Redeem a gift card: the code field, the redeem button (a spinner while it runs) and the outcome. */
@Composable
fun GiftCardSection(viewModel: GiftCardViewModel) {
    val state by viewModel.uiState.collectAsState()
    OutlinedTextField(
        value = state.code,
        onValueChange = viewModel::updateCode,
        label = { Text(stringResource(R.string.gift_card_code_label)) },
        placeholder = { Text(stringResource(R.string.gift_card_code_hint)) },
        singleLine = true,
    )
    // Disabled for a blank or whitespace-only code and while a redeem is running, so the button
    // cannot start a second request.
    Button(onClick = viewModel::redeem, enabled = state.code.isNotBlank() && !state.submitting) {
        if (state.submitting) LoadingIndicator() else Text(stringResource(R.string.gift_card_redeem_action))
    }
    // The outcome stays on screen until messageRes is set back to null.
    state.messageRes?.let { Text(stringResource(it)) }
}
