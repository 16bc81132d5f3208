package screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import app.ui.main.UiUtils
import home.HomeData
import home.MainViewModel

/** Flips a remembered flag (kind 3: the proxy-mode dialog's, so dismissing closes it). */
class StateToggle(private val state: MutableState<Any?>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = !(state.value as Boolean)
    }
}

/** Runs the home page (MainScreen) again with the arguments it had. */
class ScreenRestart(
    private val mainViewModel: MainViewModel, private val data: HomeData, private val onOpenProxy: () -> Unit,
    private val onOpenPlans: () -> Unit, private val onOpenInvite: () -> Unit, private val onOpenSettings: () -> Unit,
    private val onOpenNotices: () -> Unit, private val onOpenSubscription: () -> Unit, private val changed: Int, private val kind: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(composer: Any?, force: Any?) = UiUtils.MainScreen(
        mainViewModel, data, onOpenProxy, onOpenPlans, onOpenInvite, onOpenSettings, onOpenNotices, onOpenSubscription,
        composer as Composer, updateChangedFlags(changed or 1),
    )
}
