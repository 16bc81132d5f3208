/*
 * Holds the settings screen state in three MutableStateFlows: the UI state, the password form and
 * a message to show. The screen reads them through the read-only StateFlows, while the worker
 * classes in this package write to the mutable flows directly. Construction starts two loads: one
 * for the account reminder flags and one for the tun stack mode. The reminder setters move the
 * switch at once and set Loading; their worker sets Idle again and moves the switch back on
 * failure. Dark mode and locale are saved to their holders at once, with no worker.
 */
package app.settings2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AccountRepository
import app.auth.AuthRepository
import app.prefs.LocaleHolder
import app.prefs.ThemeHolder
import app.proxy.ProxyController
import app.ui.compose.SubmitTip
import com.cyravex.app.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SettingsViewModel(
    val authRepository: AuthRepository,
    val subscribeRepository: AccountRepository,
    val kernelProxy: ProxyController,
    val themePreference: ThemeHolder,
    val localeStore: LocaleHolder,
) : ViewModel() {
    /**
     * Both reminders start as true and status starts as Loading until LoadAccountStatusCoroutine
     * finishes; darkMode and localeTag are copied from the preference holders only once, here.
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
                darkMode = themePreference.darkMode.value,
                localeTag = localeStore.localeFlow.value,
            ),
        )
    val uiState: StateFlow<SettingsUiState> = mutableUiState.asStateFlow()
    /**
     * IdleState is what a finished or new form is set to; changePassword reads isSubmitting and
     * form from this flow.
     */
    val mutablePasswordState = MutableStateFlow<FormState>(IdleState)
    val passwordState: StateFlow<FormState> = mutablePasswordState.asStateFlow()
    /**
     * Null means no message is showing; clearMessage sets it back to null.
     */
    val mutableMessage = MutableStateFlow<SubmitTip?>(null)
    val message: StateFlow<SubmitTip?> = mutableMessage.asStateFlow()

    /**
     * Both loads run in viewModelScope, at the same time, and are cancelled when the view model is
     * cleared.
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

    fun setDarkMode(enabled: Boolean) {
        // The choice is saved to the theme holder first, then copied into the UI state so the
        // switch redraws.
        themePreference.setDarkMode(enabled)
        mutableUiState.update { it.copy(darkMode = enabled) }
    }

    /** The switch moves at once; it moves back when the panel does not save it. */
    fun setExpireRemind(enabled: Boolean) {
        // Clearing messageRes hides any old error while the new save is running.
        mutableUiState.update { it.copy(expireRemindEnabled = enabled, status = UiStatus.Loading, messageRes = null) }
        viewModelScope.launch {
            SetExpireRemindCoroutine(this@SettingsViewModel, enabled).run()
        }
    }

    /** The switch moves at once; it moves back when the panel does not save it. */
    fun setTrafficRemind(enabled: Boolean) {
        mutableUiState.update { it.copy(trafficRemindEnabled = enabled, status = UiStatus.Loading, messageRes = null) }
        viewModelScope.launch {
            SetTrafficRemindCoroutine(this@SettingsViewModel, enabled).run()
        }
    }

    fun setTunStack(tunStack: TunStackMode) {
        // Unlike the reminder setters, nothing changes here before the kernel call, so the
        // selection updates only after that call returns.
        viewModelScope.launch {
            SetTunStackCoroutine(this@SettingsViewModel, tunStack).run()
        }
    }

    /** A null or blank tag follows the system language. */
    fun setLocaleTag(tag: String?) {
        localeStore.setLocaleTag(tag)
        // The tag is read back from the store rather than taken from the argument, so the UI state
        // shows whatever the store kept for a null or blank tag.
        mutableUiState.update { it.copy(localeTag = localeStore.localeFlow.value) }
    }

    fun updatePasswordForm(form: PasswordForm) {
        // Only the form fields are replaced, and isSubmitting keeps its value.
        mutablePasswordState.update { it.copy(form = form) }
    }

    /**
     * Sends the change of password once all three fields are filled and the new password is the
     * same in both; otherwise only the input hint is shown.
     */
    fun changePassword() {
        val current = mutablePasswordState.value
        // A second tap while a change is still sending does nothing; ChangePasswordCoroutine sets
        // the flag back.
        if (current.isSubmitting) return
        val form = current.form
        // Example: fields "a", "b", "c" fail because b differs from c. The third field needs no
        // blank check, because it must equal the non-blank second field.
        if (form.firstField.isBlank() || form.secondField.isBlank() || form.secondField != form.thirdField) {
            mutableMessage.value = SubmitTip(messageRes = R.string.settings_login_input_hint)
            return
        }
        // The flag is set before the launch, so the guard above already stops a second tap before
        // the coroutine starts.
        mutablePasswordState.value = current.copy(isSubmitting = true)
        viewModelScope.launch {
            ChangePasswordCoroutine(this@SettingsViewModel, PasswordChange(form.firstField, form.secondField)).run()
        }
    }

    fun clearMessage() {
        mutableMessage.value = null
        // Both message paths are cleared, the password tip and the UI state's messageRes.
        mutableUiState.update { it.copy(messageRes = null) }
    }
}
