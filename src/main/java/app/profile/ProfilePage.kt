package app.profile

import androidx.compose.ui.res.stringResource
import com.cyravex.app.R
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.common.CommonUiUtils
import app.login.ui.ConfirmDialog
import app.ui.bridge.ActionDispatcher

/**
 * Page 6, the profile, under its title bar ([back], with the settings and about pages as actions):
 * ProfileScaffoldContent over the profile state, its error and the log-out flag. The plan card's
 * button opens the plans; the rows sync, invite (the invite page), manage (the orders), reset link
 * and refresh. The panel API has no call behind "reset link", so that row does nothing. A set
 * log-out flag shows the confirm dialog, whose OK logs out.
 */
@Composable
internal fun ProfilePage(
    viewModel: SubscribeViewModel,
    back: () -> Any?,
    openOrders: () -> Any?,
    openInvite: () -> Any?,
    openPlans: () -> Any?,
    openSettings: () -> Any?,
    openAbout: () -> Any?,
) {
    val state = viewModel.state.collectAsState() as W.X_2
    val error = viewModel.error.collectAsState() as W.X_2
    val confirmLogout = remember { mutableStateOf<Any?>(false) } as W.X_2
    // Each opening reads the account from the panel, so a balance changed meanwhile shows.
    LaunchedEffect(viewModel) { viewModel.startRequest(true) }
    CommonUiUtils.AppTopBar(stringResource(R.string.top_bar_profile), { back() }, actions = {
        TextButton(onClick = { openSettings() }) { Text(stringResource(R.string.settings_title)) }
        TextButton(onClick = { openAbout() }) { Text(stringResource(R.string.about_title)) }
    }) { padding ->
        ProfileScaffoldContent(
            state, error, confirmLogout, viewModel, { openPlans() }, { viewModel.startRequest(true) }, { openInvite() },
            { openOrders() }, {}, { viewModel.startRequest(true) },
        ).invoke(padding, currentComposer, 0)
    }
    if (confirmLogout.value == true) {
        val logout = ActionDispatcher(0, viewModel, SubscribeViewModel::class.java, "logout", "logout()V", 0, 13)
        ConfirmDialog(onConfirm = { confirmLogout.value = false; logout() }, onCancel = { confirmLogout.value = false })
    }
}
