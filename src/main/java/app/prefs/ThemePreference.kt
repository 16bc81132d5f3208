/*
 * Keeps the dark-mode choice in its own preferences file and publishes it as a StateFlow;
 * setDarkMode writes the file, then the flow.
 */
package app.prefs

import android.content.Context
import android.content.res.Configuration
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The dark-mode setting; until the user sets it, it follows the system's night mode. */
class ThemePreference(context: Context) {
    private val prefs = context.getSharedPreferences("slte_theme", Context.MODE_PRIVATE)

    /**
     * A stored choice wins; without one, the system's night-mode bit is read once, at
     * construction, and later system changes are not followed.
     */
    private val state = MutableStateFlow(
        if (prefs.contains(KEY_DARK_MODE)) {
            prefs.getBoolean(KEY_DARK_MODE, false)
        } else {
            (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        },
    )

    val darkMode: StateFlow<Boolean> = state.asStateFlow()

    fun setDarkMode(enabled: Boolean) {
        prefs.edit().putBoolean(KEY_DARK_MODE, enabled).apply()
        state.value = enabled
    }

    private companion object {
        const val KEY_DARK_MODE = "dark_mode"
    }
}
