package app.settings2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.SubscriptionRepository
import app.auth.SubscriptionRepository2
import app.prefs.LocaleHolder
import app.prefs.ThemeHolder
import app.proxy.ProxyController
import app.ui.compose.SubmitTip
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SettingsViewModel(
    val authRepository: SubscriptionRepository2,
    val subscribeRepository: SubscriptionRepository,
    val kernelProxy: ProxyController,
    val themePreference: ThemeHolder,
    val localeStore: LocaleHolder,
) : ViewModel() {
    /**
     * Starts in Loading with both reminders on until the account load replaces them. Dark mode and
     * locale come from the stored preference values at construction.
     */
    val mutableUiState =
        MutableStateFlow(
            SettingsUiState(
                expireRemindEnabled = true,
                trafficRemindEnabled = true,
                status = UiStatus.Loading,
                messageRes = null,
                tunStack = TunStackMode.Default,
                revision = 0,
                darkMode = themePreference.themeFlow.value,
                localeTag = localeStore.localeFlow.value,
            ),
        )
    val uiState: StateFlow<SettingsUiState> = mutableUiState.asStateFlow()
    /**
     * The mutable flows are public so the coroutine helper classes can write them. The UI reads
     * only the read-only views.
     */
    val mutableLoginState = MutableStateFlow<FormState>(IdleState)
    val loginState: StateFlow<FormState> = mutableLoginState.asStateFlow()
    /**
     * Null means no tip is pending.
     */
    val mutableMessage = MutableStateFlow<SubmitTip?>(null)
    val message: StateFlow<SubmitTip?> = mutableMessage.asStateFlow()

    /**
     * Both loads are launched concurrently in viewModelScope, are cancelled when the ViewModel is
     * cleared, and may finish in either order.
     */
    init {
        refresh()
        loadTunStackMode()
    }

    private fun refresh() {
        viewModelScope.launch {
            LoadAccountStatusCoroutine(this@SettingsViewModel).run()
        }
    }

    private fun loadTunStackMode() {
        viewModelScope.launch {
            LoadTunStackModeCoroutine(this@SettingsViewModel).run()
        }
    }
}
