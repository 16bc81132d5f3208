package app.ui.compose

/** A card's click (kind 4, the invite-codes card's action): a haptic tap on [feedback], then [action]; kind 1 toggles a Boolean state. */
class ClickAction(private val feedback: Any?, private val action: Any?, private val kind: Int) : () -> Any? {
    constructor(kind: Int, feedback: Any?, state: androidx.compose.runtime.MutableState<Any?>) : this(feedback, state, kind)
    override fun invoke(): Any? {
        (feedback as androidx.compose.ui.hapticfeedback.HapticFeedback).a(0)
        if (kind == 1) return (action as androidx.compose.runtime.MutableState<Any?>).run { value = value != true }
        return (action as () -> Any?)()
    }
}
