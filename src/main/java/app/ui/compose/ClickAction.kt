package app.ui.compose

/** A card's click (kind 4, the invite-codes card's action): a haptic tap on [feedback], then [action]. */
class ClickAction(private val feedback: Any?, private val action: Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        (feedback as androidx.compose.ui.hapticfeedback.HapticFeedback).a(0)
        return (action as () -> Any?)()
    }
}
