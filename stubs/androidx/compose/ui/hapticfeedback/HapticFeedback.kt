// Stand-in for androidx.compose.ui.hapticfeedback (Compose UI): HapticFeedback performs the
// platform haptic on the host View (w0.a_2 in the app's code: a(type) = performHapticFeedback).
package androidx.compose.ui.hapticfeedback

@JvmInline
value class HapticFeedbackType(val value: Int) {
    companion object {
        val LongPress = HapticFeedbackType(0)
        val TextHandleMove = HapticFeedbackType(9)
        val Confirm = HapticFeedbackType(16)
        val Reject = HapticFeedbackType(17)
        val ContextClick = HapticFeedbackType(6)
        val VirtualKey = HapticFeedbackType(1)
    }
}

interface HapticFeedback : tracking.Tracker {
    fun performHapticFeedback(hapticFeedbackType: HapticFeedbackType)
    /** The letter name in the app's code, taking the packed type. */
    fun a(hapticFeedbackType: Int) = performHapticFeedback(HapticFeedbackType(hapticFeedbackType))
    /** The name of the Java click lambdas (tracking.Tracker), taking the packed type. */
    override fun track(type: Int) = a(type)
}

/** Performs the haptic on a View (PlatformHapticFeedback). */
class PlatformHapticFeedback(private val view: android.view.View) : HapticFeedback {
    override fun performHapticFeedback(hapticFeedbackType: HapticFeedbackType) {
        view.performHapticFeedback(
            when (hapticFeedbackType) {
                HapticFeedbackType.LongPress -> android.view.HapticFeedbackConstants.LONG_PRESS
                HapticFeedbackType.TextHandleMove -> android.view.HapticFeedbackConstants.TEXT_HANDLE_MOVE
                else -> android.view.HapticFeedbackConstants.VIRTUAL_KEY
            },
        )
    }
}
