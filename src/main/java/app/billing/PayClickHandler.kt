package app.billing

import tracking.Tracker

/** The checkout card's pay click: when [enabled], a haptic tick through [tracker], then [onClick]; otherwise nothing. */
class PayClickHandler(private val tracker: Tracker, private val enabled: Boolean, private val onClick: () -> Any?) : () -> Any? {
    override fun invoke(): Any? {
        if (enabled) {
            tracker.track(0)
            onClick()
        }
        return Unit
    }
}
