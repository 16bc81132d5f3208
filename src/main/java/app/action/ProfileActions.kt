package app.action

/** Broadcasts of the core's service: the core started, stopped, or its profile changed. */
object ProfileActions {
    const val ACTION_ENABLED = "com.cyravex.app.intent.action.CORE_ENABLED"
    const val ACTION_DISABLED = "com.cyravex.app.intent.action.CORE_DISABLED"
    const val ACTION_UPDATED = "com.cyravex.app.intent.action.PROFILE_UPDATED"
}
