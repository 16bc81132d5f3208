/*
 * Draws one settings switch as a lazy-list item, with kind choosing which one: 0 is dark mode, 1
 * is expire reminder, and any other value is traffic reminder. Each switch reads its checked value
 * from the shared UI state holder at the time it is drawn and passes the new value to the matching
 * setter on the view model. The two reminder switches have secondaryEnabled set only while status
 * is Idle, so it is off while a load or save is running.
 */
package app.settings2

import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.login.ui.IconActionButton
import app.ui.compose.ResourceIcons
import com.cyravex.app.R

class SettingsToggleItem(
    private val viewModel: SettingsViewModel,
    private val uiState: StateValueHolder<SettingsUiState>,
    private val kind: Int,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        items: LazyItemScope,
        composer: Composer,
        flags: Int,
    ) = when (kind) {
        0 ->
            IconActionButton.toggle(
                icon = if (uiState.value.darkMode) ResourceIcons.darkMode else ResourceIcons.lightMode,
                text = stringResource(R.string.settings_action_dark_mode),
                checked = uiState.value.darkMode,
                secondaryEnabled = false,
                onCheckedChange = viewModel::setDarkMode,
            )
        1 ->
            IconActionButton.toggle(
                icon = ResourceIcons.expireRemind,
                text = stringResource(R.string.settings_action_expire_remind),
                checked = uiState.value.expireRemindEnabled,
                secondaryEnabled = uiState.value.status == UiStatus.Idle,
                onCheckedChange = viewModel::setExpireRemind,
            )
        else ->
            IconActionButton.toggle(
                icon = ResourceIcons.trafficRemind,
                text = stringResource(R.string.settings_action_traffic_remind),
                checked = uiState.value.trafficRemindEnabled,
                secondaryEnabled = uiState.value.status == UiStatus.Idle,
                onCheckedChange = viewModel::setTrafficRemind,
            )
    }
}
