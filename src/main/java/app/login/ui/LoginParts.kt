/*
 * Shared pieces of the login screens. clickWithHaptic plays a haptic before running an action, and
 * the dialog buttons go through it. Two suspend handlers run from LoginScreen's effects and
 * consume a one-shot state by putting the plain form back, so each fires only once. The masked
 * field delegates to LabeledTextField, whose inside is drawn by TextFieldContent. DialogContents
 * holds the dialog titles and texts.
 */
package app.login.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import app.login.LoginSuccessState
import app.login.LoginUiState
import app.login.LoginViewModel
import app.login.RegisterConfigReadyState
import com.cyravex.app.R

/** A tap's haptic, then its action. */
fun clickWithHaptic(haptic: HapticFeedback, action: () -> Unit) {
    // The feedback is played before the action runs, so it happens even when the action navigates
    // away or changes the screen.
    haptic.performHapticFeedback(HapticFeedbackType.VirtualKey)
    action()
}

/** The register check's outcome: the register route opens with the panel's settings, and the form comes back. */
suspend fun handleRegisterConfigReady(viewModel: LoginViewModel, onRegister: (Any?, Any?) -> Unit, uiState: State<LoginUiState>) {
    // The effect also runs when its Boolean key flips back to false, so any state other than
    // RegisterConfigReadyState returns here without changing anything.
    val state = uiState.value as? RegisterConfigReadyState ?: return
    // Putting the form back first ends the one-shot state, so the next run of the effect finds a
    // LoginForm and returns early; the typed email, password and rememberMe stay.
    viewModel.loginState.value = state.form
    // The two settings are passed untyped, in the order emailVerify, inviteForce.
    onRegister(state.emailVerify, state.inviteForce)
}

/** A login's success: the session gate opens the home page, so the screen only returns to its form. */
suspend fun handleLoginSuccess(viewModel: LoginViewModel, uiState: State<LoginUiState>) {
    // Any state other than a success returns early, for the same reason as in
    // handleRegisterConfigReady.
    val state = uiState.value as? LoginSuccessState ?: return
    // Only the state is reset; this handler calls no navigation.
    viewModel.loginState.value = state.form
}

/** A [LabeledTextField] whose text is masked. */
@Composable
fun PasswordTextField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    icon: ImageVector,
    enabled: Boolean = true,
    imeAction: ImeAction = ImeAction.Next,
    showBorder: Boolean = true,
) = LabeledTextField(
    value = value,
    onValueChange = onValueChange,
    placeholder = placeholder,
    icon = icon,
    enabled = enabled,
    keyboardType = KeyboardType.Password,
    imeAction = imeAction,
    visualTransformation = PasswordVisualTransformation(),
    showBorder = showBorder,
)

/**
 * The forgot-password link's label, drawn inside its TextButton's row scope.
 */
@Composable
fun RowScope.ForgotPasswordLabel() {
    Text(text = stringResource(R.string.login_forgot_password), style = MaterialTheme.typography.bodyMedium)
}

/** The inside of a [LabeledTextField]: icon, the field with its placeholder as the hint, trailing content, supporting text. */
@Composable
fun TextFieldContent(
    height: Dp,
    icon: ImageVector,
    keyboardType: KeyboardType,
    imeAction: ImeAction,
    textStyle: TextStyle,
    value: String,
    onValueChange: (String) -> Unit,
    enabled: Boolean,
    isError: Boolean,
    visualTransformation: VisualTransformation,
    interactionSource: MutableInteractionSource,
    trailingContent: (@Composable () -> Unit)?,
    supportingText: String?,
    contentSpacing: Dp,
    placeholder: String,
) {
    // One fixed-height row holds the icon, the field and the optional trailing content.
    // contentSpacing pads both ends and separates the items.
    Row(
        modifier = Modifier.fillMaxWidth().height(height).padding(horizontal = contentSpacing),
        horizontalArrangement = Arrangement.spacedBy(contentSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(imageVector = icon, contentDescription = null)
        // weight(1f) gives the field whatever width the icon and trailing content leave.
        Box(modifier = Modifier.weight(1f)) {
            // The text colour is forced to onSurface whatever colour textStyle carries. The field
            // stays on one line. The interaction source is the caller's, so focus gained here is
            // what LabeledTextField observes. The placeholder is drawn under the input only while
            // value is empty, so it goes away with the first character, masked or not.
            BasicTextField(
                value = value,
                onValueChange = onValueChange,
                enabled = enabled,
                textStyle = textStyle.copy(color = MaterialTheme.colorScheme.onSurface),
                keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = imeAction),
                singleLine = true,
                visualTransformation = visualTransformation,
                interactionSource = interactionSource,
                decorationBox = { inner ->
                    if (value.isEmpty()) Text(placeholder, style = textStyle, color = MaterialTheme.colorScheme.onSurfaceVariant)
                    inner()
                },
            )
        }
        // Null trailing content draws nothing, and the field takes the freed width.
        trailingContent?.invoke()
    }
    // The supporting text sits below the row, outside its fixed height. isError changes only this
    // text's colour.
    if (supportingText != null) {
        Text(
            text = supportingText,
            modifier = Modifier.padding(PaddingValues(horizontal = contentSpacing)),
            color = if (isError) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/**
 * The confirming button of ConfirmDialog, labelled with the OK string in the error colour.
 */
@Composable
fun ConfirmButton(haptic: HapticFeedback, onConfirm: () -> Unit) {
    // A tap plays the haptic, then calls onConfirm.
    TextButton(onClick = { clickWithHaptic(haptic, onConfirm) }) {
        Text(stringResource(R.string.dialog_ok), color = MaterialTheme.colorScheme.error)
    }
}

/**
 * DismissButton also delegates here, so the cancel actions of both dialogs share this label and
 * haptic.
 */
@Composable
fun CancelButton(haptic: HapticFeedback, onCancel: () -> Unit) {
    TextButton(onClick = { clickWithHaptic(haptic, onCancel) }) { Text(stringResource(R.string.dialog_cancel)) }
}

/** Titles and texts of the dialogs in this package. */
object DialogContents {
    /** The logout confirmation: "Log out" and its question. */
    val confirmTitle: @Composable () -> Unit = { Text(stringResource(R.string.profile_logout)) }
    /**
     * Each entry is one lambda held by the object, so dialogs receive the same instance on every
     * composition.
     */
    val confirmText: @Composable () -> Unit = { Text(stringResource(R.string.logout_confirm_message)) }

    /** The pending-order dialog: "My orders" and the note that the plan updates once the order completes. */
    val goToOrdersTitle: @Composable () -> Unit = { Text(stringResource(R.string.payment_go_orders)) }
    /**
     * The title uses the same string as GoToOrdersButton's label.
     */
    val goToOrdersText: @Composable () -> Unit = { Text(stringResource(R.string.purchase_order_pending)) }

    /** The information dialog's title: the app's name. */
    val infoTitle: @Composable () -> Unit = { Text(stringResource(R.string.app_name)) }
}
