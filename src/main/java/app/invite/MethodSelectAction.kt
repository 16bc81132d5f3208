package app.invite

import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

/** Picks a withdraw method: kind 0 gives a tick of haptic feedback and stores the method in selected. */
internal class MethodSelectAction(
    private val kind: Int,
    private val haptic: w0.a_2,
    private val selected: MutableState<String>
) : (String) -> Unit {
    override fun invoke(method: String) {
        if (kind == 0) haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
        selected.value = method
    }
}
