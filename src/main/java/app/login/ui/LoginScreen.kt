/*
 * Draws the login form from LoginViewModel's state flow and sends every edit and tap back to the
 * view model. The current state's type decides which controls are disabled, whether the loading
 * overlay shows and whether an error message reaches the dialog. Two effects keyed on the
 * register-ready and success states hand those states to the handlers in LoginParts, which return
 * the screen to its form. ConfirmDialog asks before logging out. LabeledSwitch is the remember-me
 * checkbox row. LabeledTextField draws a bordered field whose border follows focus on the
 * interaction source it passes to TextFieldContent.
 */
package app.login.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.hilt.navigation.compose.hiltViewModel
import app.login.CheckingRegisterState
import app.login.ErrorState
import app.login.LoggingInState
import app.login.LoginForm
import app.login.LoginSuccessState
import app.login.LoginViewModel
import app.login.RegisterConfigReadyState
import app.ui.button.AppButton
import app.ui.components.AppButtonStyle
import app.ui.components.LoginCardSize
import app.ui.error.ErrorMessageDialog
import app.ui.loading.LoadingOverlay
import app.ui.sticker.TgsSticker
import app.ui.theme.AppIcons
import app.ui.theme.AppShapes
import app.ui.theme.AppTextStyles
import app.ui.theme.ComponentSize
import app.ui.theme.Dimens
import app.ui.theme.FieldDimens
import app.ui.theme.Spacing
import com.cyravex.app.R

// The login screen, its fields and the logout confirmation.
@Composable
public fun ConfirmDialog(onConfirm: () -> Unit, onCancel: () -> Unit) {
    // Read once and captured by both buttons, so their taps play the same feedback.
    val haptic = LocalHapticFeedback.current
    // A dismiss request, such as a tap outside or back, calls onCancel just like the cancel button
    // does.
    AlertDialog(
        onDismissRequest = onCancel,
        confirmButton = { ConfirmButton(haptic, onConfirm) },
        dismissButton = { CancelButton(haptic, onCancel) },
        title = DialogContents.confirmTitle,
        text = DialogContents.confirmText,
        containerColor = MaterialTheme.colorScheme.surface,
        titleContentColor = MaterialTheme.colorScheme.onSurface,
        textContentColor = MaterialTheme.colorScheme.onSurfaceVariant
    )
}

/**
 * onLoginSuccess is what the register-ready effect calls, with emailVerify and inviteForce. A
 * successful login only returns this screen to its form.
 */
@Composable
public fun LoginScreen(
    onForgotPassword: () -> Unit,
    onLoginSuccess: (Any?, Any?) -> Unit,
    viewModel: LoginViewModel = hiltViewModel()
) {
    // The State object itself, not its value, goes to the effect handlers. They read the value
    // current when they run, not this composition's snapshot.
    val uiState = viewModel.uiState.collectAsState()
    val haptic = LocalHapticFeedback.current
    val state = uiState.value
    // The when has no else branch, so adding a new state type stops this from compiling until that
    // type is mapped to its form.
    val form = when (state) {
        is LoginForm -> state
        is LoggingInState -> state.form
        is CheckingRegisterState -> state.form
        is RegisterConfigReadyState -> state.form
        is LoginSuccessState -> state.form
        is ErrorState -> state.form
    }
    // Derived from the state's type alone. ErrorState, RegisterConfigReadyState and
    // LoginSuccessState leave every control enabled.
    val isLoggingIn = state is LoggingInState
    // During the register check the fields, switch and login button stay enabled; only the
    // register button is disabled.
    val isCheckingRegister = state is CheckingRegisterState
    // Null for every state except ErrorState, so the dialog below receives no message.
    val errorRes = (state as? ErrorState)?.messageRes
    // The key is a Boolean, so the effect runs on first composition and then only when the flag
    // flips. It also runs while the flag is false. Two RegisterConfigReady states in a row, with
    // no other state between them, do not re-run it.
    LaunchedEffect(state is RegisterConfigReadyState) {
        // onLoginSuccess is passed as the register callback, so it receives the panel's two
        // settings.
        handleRegisterConfigReady(viewModel, onLoginSuccess, uiState)
    }
    // This uses the same Boolean keying as the effect above, here for the success state.
    LaunchedEffect(state is LoginSuccessState) {
        // No callback is passed, so this effect only puts the form back and navigates nowhere.
        handleLoginSuccess(viewModel, uiState)
    }
    // Fills the screen with the background colour, pads every side and pins the content to the top
    // centre.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .padding(horizontal = Spacing.huge, vertical = Spacing.huge),
        contentAlignment = Alignment.TopCenter
    ) {
        // widthIn caps the column on wide screens; the fillMaxWidth buttons stretch to that cap or
        // to the available width, whichever is smaller.
        Column(
            modifier = Modifier.widthIn(max = Dimens.maxContentWidth),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(Spacing.huge))
            TgsSticker(modifier = Modifier.size(Dimens.stickerSize), assetPath = "stickers/login.tgs")
            Spacer(Modifier.height(Spacing.extraLarge))
            Text(
                text = stringResource(R.string.login_title),
                color = MaterialTheme.colorScheme.onBackground,
                style = AppTextStyles.headline
            )
            Spacer(Modifier.height(Spacing.huge))
            // Disabled while a login runs. Each keystroke goes through onAccountChange, which
            // rebuilds the current state around the new email and keeps its kind.
            LabeledTextField(
                value = form.email,
                onValueChange = viewModel::onAccountChange,
                placeholder = stringResource(R.string.login_account_hint),
                icon = AppIcons.account,
                enabled = !isLoggingIn,
                keyboardType = KeyboardType.Email,
                showBorder = false
            )
            Spacer(Modifier.height(Spacing.medium))
            // Done marks the last field. No keyboard action handler is passed, so the keyboard's
            // Done key does not start the login; only the button does.
            PasswordTextField(
                value = form.password,
                onValueChange = viewModel::onPasswordChange,
                placeholder = stringResource(R.string.login_password_hint),
                icon = AppIcons.password,
                enabled = !isLoggingIn,
                imeAction = ImeAction.Done,
                showBorder = false
            )
            Spacer(Modifier.height(Spacing.large))
            // The loading look follows LoggingInState only; enabled is not passed here.
            AppButton(
                text = stringResource(R.string.login_button),
                onClick = viewModel::login,
                modifier = Modifier.fillMaxWidth(),
                style = AppButtonStyle.Primary,
                loading = isLoggingIn
            )
            Spacer(Modifier.height(Spacing.medium))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Checked comes from the form, and a tap calls toggleRememberMe, so the box always
                // reflects the view model's state rather than any local state.
                LabeledSwitch(
                    checked = form.rememberMe,
                    enabled = !isLoggingIn,
                    label = stringResource(R.string.login_remember_me),
                    onToggle = viewModel::toggleRememberMe
                )
                // The same haptic as the other buttons plays before onForgotPassword runs.
                TextButton(
                    onClick = { clickWithHaptic(haptic, onForgotPassword) },
                    content = { ForgotPasswordLabel() }
                )
            }
            Spacer(Modifier.height(Spacing.medium))
            // Only the register check disables this button; a login in progress does not.
            AppButton(
                text = stringResource(R.string.register_button),
                onClick = viewModel::checkRegisterConfig,
                modifier = Modifier.fillMaxWidth(),
                style = AppButtonStyle.Secondary,
                enabled = !isCheckingRegister
            )
        }
    }
    // Shown during either request. cancelLoading cancels both jobs and sets the state back to the
    // form.
    LoadingOverlay(visible = isLoggingIn || isCheckingRegister, onCancel = viewModel::cancelLoading)
    // stringResource is called only when an error is present. Otherwise the dialog receives null.
    val errorMessage = if (errorRes == null) null else stringResource(errorRes)
    // Dismissing calls dismissError, which replaces ErrorState with the form; errorRes then
    // becomes null on the next composition.
    ErrorMessageDialog(message = errorMessage, onDismiss = viewModel::dismissError)
}

/**
 * The whole row is the toggle target and carries the checkbox role for accessibility.
 */
@Composable
public fun LabeledSwitch(
    checked: Boolean,
    enabled: Boolean,
    label: String,
    onToggle: () -> Unit,
    modifier: Modifier = Modifier
) {
    val haptic = LocalHapticFeedback.current
    // onValueChange ignores the value it is given and calls onToggle, so the view model decides
    // the new checked state.
    Row(
        modifier = modifier.toggleable(
            value = checked,
            enabled = enabled,
            role = Role.Checkbox,
            onValueChange = { clickWithHaptic(haptic, onToggle) }
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The box fixes the checkbox's size and centres it.
        Box(modifier = Modifier.size(ComponentSize.checkbox), contentAlignment = Alignment.Center) {
            // The row handles toggling, so the checkbox itself is display-only
            Checkbox(checked = checked, onCheckedChange = null, enabled = enabled)
        }
        // One line with an ellipsis, so a long label cannot grow the row's height.
        Text(
            text = label,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * size chooses between two sets of height, text style and spacing. Compact uses the compact set,
 * and every other size, including the default Hero, uses the regular set.
 */
@Composable
public fun LabeledTextField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    modifier: Modifier = Modifier,
    icon: ImageVector,
    supportingText: String? = null,
    isError: Boolean = false,
    enabled: Boolean = true,
    keyboardType: KeyboardType = KeyboardType.Text,
    imeAction: ImeAction = ImeAction.Next,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    trailingContent: (@Composable () -> Unit)? = null,
    showBorder: Boolean = true,
    size: LoginCardSize = LoginCardSize.Hero
) {
    val compact = size == LoginCardSize.Compact
    val height = if (compact) ComponentSize.compact else ComponentSize.regular
    val textStyle = if (compact) AppTextStyles.body else AppTextStyles.bodyLarge
    val contentSpacing = if (compact) FieldDimens.compact else FieldDimens.regular
    // The source is remembered so focus state survives recomposition. The border reacts only to
    // focus events on this same source, which TextFieldContent receives.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    // Focus takes precedence, so a field with showBorder false still shows the primary border
    // while focused.
    val border = if (isFocused) {
        // A focused field draws in the primary colour with its own width, separate from the
        // resting border's width.
        BorderStroke(Dimens.focusedBorderWidth, MaterialTheme.colorScheme.primary)
    } else if (showBorder) {
        BorderStroke(Dimens.borderWidth, MaterialTheme.colorScheme.outline)
    } else {
        // No border at all when the field is unfocused and showBorder is false, as both login
        // fields set it.
        null
    }
    // The field's shape, fill and border come from this Surface; TextFieldContent draws only what
    // is inside it.
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = AppShapes.medium,
        color = MaterialTheme.colorScheme.surface,
        contentColor = MaterialTheme.colorScheme.onSurfaceVariant,
        border = border
    ) {
        // The arguments are positional, so they must follow TextFieldContent's parameter order.
        // height, textStyle and contentSpacing come from size above.
        TextFieldContent(
            height,
            icon,
            keyboardType,
            imeAction,
            textStyle,
            value,
            onValueChange,
            enabled,
            isError,
            visualTransformation,
            interactionSource,
            trailingContent,
            supportingText,
            contentSpacing,
            placeholder
        )
    }
}
