package app.preferences

/** A switch row of the settings, as DispatchAction kind 5 sets it checked: Android's Checkable. */
typealias PreferenceToggle = android.widget.Checkable
