/*
 * Draws the settings page as one lazy column fed by three view-model flows: the page state, the
 * password form state and the last change's message. The toggle rows get the page state's holder,
 * and the TUN-stack buttons and the form send their changes back to the view model. Each flow
 * change recomposes the page with the new values.
 */
package app.settings2

import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.theme.Spacing
import com.cyravex.app.R

/**
 * Page 7, the settings: the three switches (SettingsToggleItem 0 to 2), the TUN stack, the
 * change-password form (current, new, confirm) and the message of the last change.
 */
@Composable
internal fun SettingsPage(viewModel: SettingsViewModel = hiltViewModel()) {
    // Kept as a State object, not delegated like the two below, because each SettingsToggleItem is
    // handed the holder itself.
    val uiState = viewModel.uiState.collectAsState()
    val passwordState by viewModel.passwordState.collectAsState()
    val message by viewModel.message.collectAsState()
    val form = passwordState.form
    LazyColumn(
        Modifier.fillMaxSize().padding(horizontal = Spacing.horizontalPadding),
        contentPadding = PaddingValues(vertical = Spacing.large),
        verticalArrangement = Arrangement.spacedBy(Spacing.itemSpacing),
    ) {
        // The three toggle rows, indexes 0 to 2, all share that same holder.
        E.g_2.a(this, SettingsToggleItem(viewModel, uiState, 0))
        E.g_2.a(this, SettingsToggleItem(viewModel, uiState, 1))
        E.g_2.a(this, SettingsToggleItem(viewModel, uiState, 2))
        item {
            // A null messageRes shows no text.
            uiState.value.messageRes?.let { Text(stringResource(it)) }
            Row(horizontalArrangement = Arrangement.spacedBy(Spacing.small)) {
                // One button per TunStackMode entry in declaration order: System, GVisor, Mixed.
                TunStackMode.entries.forEach { mode ->
                    TextButton(onClick = { viewModel.setTunStack(mode) }) {
                        // The current stack is bracketed, so with GVisor chosen the row reads
                        // system, [gvisor], mixed.
                        Text(if (mode == uiState.value.tunStack) "[${mode.value}]" else mode.value)
                    }
                }
            }
        }
        item {
            // Each field writes back a copy of the form with only its own field replaced.
            OutlinedTextField(form.firstField, { viewModel.updatePasswordForm(form.copy(firstField = it)) }, label = { Text(stringResource(R.string.settings_old_password)) })
            OutlinedTextField(form.secondField, { viewModel.updatePasswordForm(form.copy(secondField = it)) }, label = { Text(stringResource(R.string.settings_new_password)) })
            OutlinedTextField(form.thirdField, { viewModel.updatePasswordForm(form.copy(thirdField = it)) }, label = { Text(stringResource(R.string.settings_confirm_password)) })
            // Disabled while isSubmitting is true.
            Button(onClick = viewModel::changePassword, enabled = !passwordState.isSubmitting, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.settings_change_password))
            }
            // The tip's string resource wins over its message text, and with neither it shows an
            // empty text; a null message shows nothing.
            message?.let { tip -> Text(tip.messageRes?.let { stringResource(it) } ?: tip.message.orEmpty()) }
        }
    }
}
