/*
 * Builds the registration form from the AuthViewModel's state flow and writes each edit back
 * through updateForm, while sending codes and registering go through the view model's actions. The
 * route adapter forwards its two flags and the back callback, an effect copies the flags into the
 * form, and the form then decides which fields show. Every UI state carries the form, so typed
 * text survives sending, countdown, errors and registration.
 */
package app.ui.register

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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.hilt.navigation.compose.hiltViewModel
import app.auth.register.AuthViewModel
import app.auth.register.CountdownState
import app.auth.register.ErrorState
import app.auth.register.FormState
import app.auth.register.RegisterSuccessState
import app.auth.register.RegisteringState
import app.auth.register.SendingCodeState
import app.auth.register.SendCodeLabel
import app.login.ui.LabeledTextField
import app.login.ui.PasswordTextField
import app.ui.button.AppButton
import app.ui.components.AppButtonStyle
import app.ui.error.ErrorMessageDialog
import app.ui.theme.AppIcons
import app.ui.theme.AppTextStyles
import app.ui.theme.Dimens
import app.ui.theme.Spacing
import com.cyravex.app.R

/** The auth/register route's content in the compiled form the route calls. */
object RegisterScreens {
    /**
     * Wraps onBack so its result is dropped, and takes a view model from Hilt when the caller
     * passes null.
     */
    @JvmStatic
    fun registerScreen(
        emailVerify: Boolean,
        inviteForce: Boolean,
        onBack: () -> Any?,
        viewModel: AuthViewModel?,
        composer: Composer,
        changed: Int,
    ) {
        // Opened here and closed after the screen call; the two calls must stay paired around it.
        composer.startRestartGroup(1569471212)
        RegisterScreen(emailVerify, inviteForce, { onBack() }, viewModel ?: hiltViewModel())
        composer.endRestartGroup()
    }
}

/**
 * Register: e-mail and password, the e-mail code with its send button and countdown when the panel
 * verifies e-mails, and the invite code (required when the panel forces invites). A registered
 * account is signed in, and the session gate then opens the home page.
 */
@Composable
fun RegisterScreen(emailVerify: Boolean, inviteForce: Boolean, onBack: () -> Unit, viewModel: AuthViewModel) {
    // Each new state value recomposes the screen.
    val state = viewModel.uiState.collectAsState().value
    // The route's settings go into the form once, and again if they change.
    LaunchedEffect(emailVerify, inviteForce) {
        // Only the two flags change, and copy keeps whatever the user has already typed.
        viewModel.updateForm { it.copy(emailVerifyEnabled = emailVerify, inviteForceEnabled = inviteForce) }
    }
    // Because the when is used as an expression, it must cover every state type, so a new state
    // needs a branch here for the page to compile.
    val form = when (state) {
        is FormState -> state
        is SendingCodeState -> state.form
        is CountdownState -> state.form
        is RegisteringState -> state.form
        is RegisterSuccessState -> state.form
        is ErrorState -> state.form
    }
    // While registering, and after success, the fields are disabled and the button shows loading.
    val busy = state is RegisteringState || state is RegisterSuccessState
    // This is 0 outside a countdown, which shows the send button instead; a CountdownState with
    // seconds 30 puts 30 into the disabled countdown label.
    val secondsLeft = (state as? CountdownState)?.seconds ?: 0
    Box(
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).padding(Spacing.huge),
        contentAlignment = Alignment.TopCenter,
    ) {
        Column(modifier = Modifier.widthIn(max = Dimens.maxContentWidth), horizontalAlignment = Alignment.CenterHorizontally) {
            Row(modifier = Modifier.fillMaxWidth()) {
                TextButton(onClick = onBack) { Text(stringResource(R.string.auth_back)) }
            }
            Text(text = stringResource(R.string.register_title), color = MaterialTheme.colorScheme.onBackground, style = AppTextStyles.headline)
            Spacer(Modifier.height(Spacing.huge))
            LabeledTextField(
                value = form.email,
                onValueChange = { value -> viewModel.updateForm { it.copy(email = value) } },
                placeholder = stringResource(R.string.login_account_hint),
                icon = AppIcons.email,
                enabled = !busy,
                keyboardType = KeyboardType.Email,
            )
            Spacer(Modifier.height(Spacing.medium))
            PasswordTextField(
                value = form.password,
                onValueChange = { value -> viewModel.updateForm { it.copy(password = value) } },
                placeholder = stringResource(R.string.login_password_hint),
                icon = AppIcons.password,
                enabled = !busy,
            )
            // Read from the form rather than the route flag, so the field follows what the effect
            // wrote.
            if (form.emailVerifyEnabled) {
                Spacer(Modifier.height(Spacing.medium))
                LabeledTextField(
                    value = form.verificationCode,
                    onValueChange = { value -> viewModel.updateForm { it.copy(verificationCode = value) } },
                    placeholder = stringResource(R.string.register_code_hint),
                    icon = AppIcons.key,
                    enabled = !busy,
                    keyboardType = KeyboardType.Number,
                    trailingContent = {
                        if (secondsLeft > 0) {
                            // A disabled button with an empty action, used only to show the
                            // remaining count in the trailing slot.
                            TextButton(onClick = {}, enabled = false) { Text(stringResource(R.string.code_countdown, secondsLeft)) }
                        } else {
                            // Also off while a send is in flight, so a second tap cannot start
                            // another send; after an error it is enabled again.
                            TextButton(onClick = viewModel::sendCode, enabled = state !is SendingCodeState && !busy, content = SendCodeLabel)
                        }
                    },
                )
            }
            Spacer(Modifier.height(Spacing.medium))
            // Always shown; only the placeholder tells whether the invite code is required.
            LabeledTextField(
                value = form.inviteCode,
                onValueChange = { value -> viewModel.updateForm { it.copy(inviteCode = value) } },
                placeholder = stringResource(if (form.inviteForceEnabled) R.string.register_invite_hint else R.string.register_invite_optional_hint),
                icon = AppIcons.key,
                enabled = !busy,
                imeAction = ImeAction.Done,
            )
            Spacer(Modifier.height(Spacing.large))
            // Full width; loading follows busy, so it shows while registering and after success.
            AppButton(
                text = stringResource(R.string.register_button),
                onClick = viewModel::register,
                modifier = Modifier.fillMaxWidth(),
                style = AppButtonStyle.Primary,
                loading = busy,
            )
        }
    }
    // Null unless the state is ErrorState, in which case the dialog gets a null message.
    val errorRes = (state as? ErrorState)?.messageRes
    ErrorMessageDialog(message = if (errorRes == null) null else stringResource(errorRes), onDismiss = viewModel::dismissError)
}
