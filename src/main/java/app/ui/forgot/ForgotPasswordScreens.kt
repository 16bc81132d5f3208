/*
 * Renders the forgot-password screen and the static entry point the route calls. The screen reads
 * the view model's state flow for the phase and currentForm() for the field values; each field
 * writes back through updateState with a copied form, and the send and reset buttons call sendCode
 * and reset. Sending and resetting show a loading overlay, an error state shows a dialog, and
 * success replaces the form with a way back to the login.
 */
package app.ui.forgot

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.hilt.navigation.compose.hiltViewModel
import app.login.ui.LabeledTextField
import app.login.ui.PasswordTextField
import app.ui.button.AppButton
import app.ui.components.AppButtonStyle
import app.ui.error.ErrorMessageDialog
import app.ui.loading.LoadingOverlay
import app.ui.theme.AppIcons
import app.ui.theme.AppTextStyles
import app.ui.theme.Dimens
import app.ui.theme.Spacing
import com.cyravex.app.R
import forgotpassword.Countdown
import forgotpassword.ErrorState
import forgotpassword.ForgotPasswordViewModel
import forgotpassword.ResetSuccess
import forgotpassword.Resetting
import forgotpassword.SendingCode
import forgotpassword.TextButtonLabel

/** The auth/forgot route's content in the compiled form the route calls. */
object ForgotPasswordScreens {
    /**
     * Static on the JVM, so callers reach it without the object instance.
     */
    @JvmStatic
    fun forgotPasswordScreen(
        onBack: () -> Any?,
        onBackToLogin: () -> Any?,
        viewModel: ForgotPasswordViewModel?,
        composer: Composer,
        changed: Int,
    ) {
        composer.startRestartGroup(-760128335)
        // The callbacks are wrapped into Unit lambdas, dropping their results; with no view model
        // given, one is taken from hiltViewModel for the current owner.
        ForgotPasswordScreen({ onBack() }, { onBackToLogin() }, viewModel ?: hiltViewModel())
        composer.endRestartGroup()
    }
}

/**
 * Forgot password: the e-mail, the reset code (sent to it, with a countdown before the next send)
 * and the new password; after the reset, a way back to the login.
 */
@Composable
fun ForgotPasswordScreen(onBack: () -> Unit, onBackToLogin: () -> Unit, viewModel: ForgotPasswordViewModel) {
    // collectAsState subscribes for the composition's lifetime and .value reads the current phase,
    // so a new emission recomposes the screen.
    val state = viewModel.uiState.collectAsState().value
    // Field values come from currentForm(), not from the state, so they stay shown in every phase.
    val form = viewModel.currentForm()
    val loading = state is SendingCode || state is Resetting
    // Only a Countdown carries seconds; every other state gives 0, so Countdown with 30 shows the
    // countdown text and anything else shows the send button.
    val secondsLeft = (state as? Countdown)?.seconds ?: 0
    Box(
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).padding(Spacing.huge),
        contentAlignment = Alignment.TopCenter,
    ) {
        Column(modifier = Modifier.widthIn(max = Dimens.maxContentWidth), horizontalAlignment = Alignment.CenterHorizontally) {
            Row(modifier = Modifier.fillMaxWidth()) {
                TextButton(onClick = onBack) { Text(stringResource(R.string.auth_back)) }
            }
            Text(text = stringResource(R.string.forgot_title), color = MaterialTheme.colorScheme.onBackground, style = AppTextStyles.headline)
            Spacer(Modifier.height(Spacing.huge))
            // return@Column ends only the column's content; the overlay and error dialog after the
            // Box are still composed.
            if (state is ResetSuccess) {
                Text(text = stringResource(R.string.forgot_reset_success), color = MaterialTheme.colorScheme.onBackground)
                Spacer(Modifier.height(Spacing.large))
                AppButton(text = stringResource(R.string.forgot_back_to_login), onClick = onBackToLogin, modifier = Modifier.fillMaxWidth())
                return@Column
            }
            LabeledTextField(
                value = form.email,
                onValueChange = { value -> viewModel.updateState { it.copy(email = value) } },
                placeholder = stringResource(R.string.login_account_hint),
                icon = AppIcons.email,
                keyboardType = KeyboardType.Email,
            )
            Spacer(Modifier.height(Spacing.medium))
            LabeledTextField(
                value = form.verificationCode,
                onValueChange = { value -> viewModel.updateState { it.copy(verificationCode = value) } },
                placeholder = stringResource(R.string.register_code_hint),
                icon = AppIcons.key,
                keyboardType = KeyboardType.Number,
                trailingContent = {
                    if (secondsLeft > 0) {
                        // Disabled with a no-op click while the countdown runs.
                        TextButton(onClick = {}, enabled = false) { Text(stringResource(R.string.code_countdown, secondsLeft)) }
                    } else {
                        // Sending is blocked while a send or reset is in progress.
                        TextButton(onClick = viewModel::sendCode, enabled = !loading) { TextButtonLabel(this) }
                    }
                },
            )
            Spacer(Modifier.height(Spacing.medium))
            PasswordTextField(
                value = form.newPassword,
                onValueChange = { value -> viewModel.updateState { it.copy(newPassword = value) } },
                placeholder = stringResource(R.string.forgot_new_password_hint),
                icon = AppIcons.password,
                imeAction = ImeAction.Done,
            )
            Spacer(Modifier.height(Spacing.large))
            // The button's spinner shows only during Resetting, while the overlay covers both
            // loading states.
            AppButton(
                text = stringResource(R.string.forgot_reset_button),
                onClick = viewModel::reset,
                modifier = Modifier.fillMaxWidth(),
                style = AppButtonStyle.Primary,
                loading = state is Resetting,
            )
        }
    }
    // Visible in SendingCode and Resetting; its cancel goes to cancelLoading.
    LoadingOverlay(visible = loading, onCancel = viewModel::cancelLoading)
    // Only an ErrorState supplies a message resource; any other state passes null, which shows no
    // dialog.
    val errorRes = (state as? ErrorState)?.messageRes
    ErrorMessageDialog(message = if (errorRes == null) null else stringResource(errorRes), onDismiss = viewModel::dismissError)
}
