package service

/** The profile-updated broadcast (extra "uuid"), the same action as [app.action.ProfileActions.ACTION_UPDATED]. */
object ProfileActions {
    const val ACTION_PROFILE_UPDATED = app.action.ProfileActions.ACTION_UPDATED
}
