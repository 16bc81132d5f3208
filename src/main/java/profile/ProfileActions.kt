package profile

/** Sent when a configuration override of the core (such as the proxy mode) changed. */
object ProfileActions {
    const val BROADCAST_ACTION = "com.cyravex.app.intent.action.OVERRIDE_CHANGED"
}
