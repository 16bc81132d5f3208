package app.login.ui

import android.content.Context
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Icon
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import app.account.AccountInfo
import app.image.SlteContentLambda
import app.screens.UpdateViewModel
import app.settings.DisplayMode
import app.ui.details.AboutPage
import app.ui.theme.Spacing
import com.cyravex.app.R

// The parts of AuthScreens' screens and dialogs.

/** UpdateScreen's body: the about and update page (AboutPage) on the same view model. */
@Composable
fun UpdateContent(downloadState: State<Int?>, haptic: HapticFeedback, viewModel: UpdateViewModel, uiState: State<*>, context: Context) {
    AboutPage(viewModel)
}

/** UpdateScreen's effect on each new update state: the page shows every state itself, so there is nothing more to do. */
suspend fun handleUpdateState(context: Context, viewModel: UpdateViewModel, uiState: State<*>) = Unit

@Composable
fun GoToOrdersButton(haptic: HapticFeedback, onGoToOrders: () -> Unit) {
    TextButton(onClick = { clickWithHaptic(haptic, onGoToOrders) }) { Text(stringResource(R.string.payment_go_orders)) }
}

@Composable
fun DismissButton(haptic: HapticFeedback, onDismiss: () -> Unit) = CancelButton(haptic, onDismiss)

@Composable
fun OkButton(haptic: HapticFeedback, onDismiss: () -> Unit) {
    TextButton(onClick = { clickWithHaptic(haptic, onDismiss) }) { Text(stringResource(R.string.dialog_ok)) }
}

/** InfoDialog's text: the string resource [value]. */
@Composable
fun InfoDialogText(value: Int) {
    Text(stringResource(value))
}

/** IconTextRow's content: the icon in [tint], then the text. */
@Composable
fun IconTextContent(icon: ImageVector, tint: Color, text: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(icon, contentDescription = null, tint = tint)
        Spacer(Modifier.width(Spacing.small))
        Text(text)
    }
}

/** AccountHeader's content: the account's e-mail and balance (SlteContentLambda 4, as the profile's account card). */
@Composable
fun AccountHeaderContent(account: AccountInfo) {
    Column { SlteContentLambda(4, account.email, account.balance).invoke(this, currentComposer, 0) }
}

/** ModeSelector's rows: one radio row per display mode, the current one selected; a tap selects the mode. */
@Composable
fun ModeOptions(currentMode: DisplayMode, haptic: HapticFeedback, onSelect: (DisplayMode) -> Unit) {
    for (mode in DisplayMode.all) {
        Row(
            Modifier.fillMaxWidth().selectable(selected = mode == currentMode, onClick = { clickWithHaptic(haptic) { onSelect(mode) } }),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            RadioButton(selected = mode == currentMode, onClick = null)
            Text(stringResource(mode.labelRes))
        }
    }
}

/** RemoteImage's content where the request is sized by the layout: the resolver gets the constraints, then the content draws. */
@Composable
fun BoxWithConstraintsScope.ConstrainedImageContent(
    sizeResolver: A3.p_2, content: @Composable A3.u_2.() -> Unit, painter: A3.j, contentDescription: String?,
    alignment: Alignment, contentScale: ContentScale,
) {
    sizeResolver.update(constraints)
    content(A3.u_2(this, painter, contentDescription, alignment, contentScale))
}
