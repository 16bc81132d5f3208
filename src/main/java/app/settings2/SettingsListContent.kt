package app.settings2

import androidx.compose.runtime.MutableState

/**
 * The settings list's items (kind 0) as ContentLambda's padded list builds them: the three switches
 * (SettingsToggleItem 0 to 2) on the page state [uiState]; the form and message states ride along.
 */
class SettingsListContent(
    private val uiState: MutableState<*>,
    private val formState: MutableState<*>,
    private val messageState: MutableState<*>,
    private val viewModel: SettingsViewModel,
    private val kind: Int,
) : (E.g_2) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: E.g_2) {
        val state = uiState as StateValueHolder<SettingsUiState>
        for (item in 0..2) E.g_2.a(scope, SettingsToggleItem(viewModel, state, item))
    }
}
