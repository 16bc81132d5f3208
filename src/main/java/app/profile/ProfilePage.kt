package app.profile

import com.cyravex.app.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.image.SlteContentLambda
import app.login.ui.ConfirmDialog
import app.ui.bridge.ActionDispatcher
import app.ui.screens.LoadingIndicator
import app.ui.theme.Spacing
import com.bumptech.glide.c_2

/**
 * Page 6, the profile: the account card (SlteContentLambda 4), the subscription (loading, error with
 * retry, or the plan with its buy / renew button, which opens the plans), the five profile rows
 * (ListItemContent 0 to 4: sync, invite, manage = the orders, reset link, refresh), the settings and
 * about pages, then log out (after the confirm dialog) and close account (SlteContentLambda 5). The
 * panel API has no call behind "reset link" and "close account", so those two do nothing.
 */
@Composable
internal fun ProfilePage(
    viewModel: SubscribeViewModel,
    openOrders: () -> Any?,
    openInvite: () -> Any?,
    openPlans: () -> Any?,
    openSettings: () -> Any?,
    openAbout: () -> Any?,
) {
    val state by viewModel.state.collectAsState()
    val error by viewModel.error.collectAsState()
    var confirmLogout by remember { mutableStateOf(false) }
    LaunchedEffect(viewModel) { viewModel.startRequest(false) }
    LazyColumn(
        Modifier.fillMaxSize().padding(horizontal = Spacing.horizontalPadding),
        contentPadding = PaddingValues(vertical = Spacing.large),
        verticalArrangement = Arrangement.spacedBy(Spacing.itemSpacing),
    ) {
        item { Column { SlteContentLambda(4, state.email, state.balance).invoke(this, currentComposer, 0) } }
        item {
            val errorRes = error
            when {
                state.isLoading -> LoadingIndicator(Modifier.padding(Spacing.large))
                errorRes != null -> {
                    Text(c_2.Y(errorRes))
                    TextButton(onClick = viewModel::retry) { Text(c_2.Y(2131821225)) }
                }
                else -> {
                    if (state.hasPlan) Text(state.planName.orEmpty())
                    state.daysUntilExpired?.let { Text(it.toString()) }
                    Button(onClick = { openPlans() }) { Text(c_2.Y(if (state.hasPlan) 2131821218 else 2131821212)) }
                }
            }
        }
        E.g_2.a(this, ListItemContent({ viewModel.startRequest(true) }, 0))
        E.g_2.a(this, ListItemContent({ openInvite() }, 1))
        E.g_2.a(this, ListItemContent({ openOrders() }, 2))
        E.g_2.a(this, ListItemContent({}, 3))
        E.g_2.a(this, ListItemContent({ viewModel.startRequest(true) }, 4))
        item {
            TextButton(onClick = { openSettings() }) { Text(c_2.Y(R.string.settings_title)) }
            TextButton(onClick = { openAbout() }) { Text(c_2.Y(2131820581)) }
        }
        item { Column { SlteContentLambda(5, { confirmLogout = true }, {}).invoke(this, currentComposer, 0) } }
    }
    if (confirmLogout) {
        val logout = ActionDispatcher(0, viewModel, SubscribeViewModel::class.java, "logout", "logout()V", 0, 13)
        ConfirmDialog(onConfirm = { confirmLogout = false; logout() }, onCancel = { confirmLogout = false })
    }
}
