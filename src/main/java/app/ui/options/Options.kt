package app.ui.options

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.lifecycle.ViewModel

/** One choice of an options list: [id] marks the selection, [label] is shown and checked against the allowed labels. */
class Option(val id: String, val label: String, val description: String? = null, val icon: ImageVector? = null)

/** The selected option's id; while [restricted], only options whose label is in [allowedLabels] can be chosen. */
data class OptionsState(val selectedId: String? = null, val restricted: Boolean = false, val allowedLabels: Set<String> = emptySet())

/** Holds the options list's state; [select] makes an option the selected one unless it is locked. */
class OptionsViewModel : ViewModel() {
    val state = mutableStateOf(OptionsState())

    fun select(option: Option) {
        val current = state.value
        if (current.restricted && option.label !in current.allowedLabels) return
        state.value = current.copy(selectedId = option.id)
    }
}

/** An option's icon, when it has one. */
@Composable
fun OptionIcon(option: Option) {
    option.icon?.let { Icon(it, option.label) }
}
