package theme

/** The colours (packed ARGB) of the plan-status chip: an active plan, and an expired one. */
class StatusColors(val connectedBackground: Long, val connectedText: Long, val idleBackground: Long, val idleText: Long)
